/*
 * Runs member injection for an activity once its context is available, using the activity's
 * injected flag so repeated context callbacks inject only once.
 */
package app.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.app.tgtg.activities.itemview.ItemViewActivity;

public class ContextInjectListener implements OnContextAvailableListener {

    public final HiltBaseActivity activity;

    public ContextInjectListener(final HiltBaseActivity activity) {

        this.activity = activity;

    }
    @Override
    public void onContextAvailable(final Context context) {

        if (activity.injected) { return; }

        activity.injected = true;
        final ItemViewInjector injector = (ItemViewInjector) activity.generatedComponent();
        // Throws ClassCastException unless the activity is an ItemViewActivity.
        injector.inject((ItemViewActivity) activity);

    }

}
