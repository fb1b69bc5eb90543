package app.callbacks;

import com.app.tgtg.activities.itemview.ItemViewActivity;

/**
 * The component returned by HiltBaseActivity.generatedComponent() is cast to this type before inject is called.
 */
public interface ItemViewInjector {

    void inject(ItemViewActivity activity);

}
