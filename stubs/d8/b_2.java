// Stand-in for the Braze SDK's in-app message view wrapper (shrinker name): the message, its button
// views, the closer and the lifecycle listener that button clicks go to.
package d8;

import android.view.View;

import com.braze.models.inappmessage.IInAppMessage;
import com.braze.ui.inappmessage.InAppMessageCloser;
import com.braze.ui.inappmessage.listeners.IInAppMessageViewLifecycleListener;

import java.util.List;

public class b_2 {
    public static final String o = "DefaultInAppMessageViewWrapper";

    public final IInAppMessage b_4;
    /** The message's view, once shown. */
    public View a_4;
    public final List<View> k;
    public final InAppMessageCloser g;
    public final IInAppMessageViewLifecycleListener c_4;

    public b_2(IInAppMessage message, List<View> buttonViews, InAppMessageCloser closer,
            IInAppMessageViewLifecycleListener listener) {
        this.b_4 = message;
        this.k = buttonViews;
        this.g = closer;
        this.c_4 = listener;
    }
}
