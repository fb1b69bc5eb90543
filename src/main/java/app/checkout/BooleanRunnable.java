package app.checkout;

import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment;

import app.navigation.NavigationPresenter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Applies {@code flag} to {@code target}, with the action selected by {@code mode}.
 */
public final class BooleanRunnable implements Runnable {

    public final int mode;
    public final Object target;
    public final boolean flag;

    public BooleanRunnable(Object target, boolean flag, int mode){
        this.mode = mode;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run(){
        // mode 0 stores the save-card choice, mode 1 sets navigation visibility, and any other
        // mode casts target to oh.c_2.
        switch (mode){
            case 0:
                EmbeddedCheckoutFragment this$0 = (EmbeddedCheckoutFragment) target;
                boolean z = flag;
                EmbeddedCheckoutFragment.Companion companion = EmbeddedCheckoutFragment.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The flag is stored before refresh so that the refresh reads the new value.
                this$0.saveCardChecked = z;
                this$0.getDetailViewModel().refresh();
                break;
            case 1:
                NavigationPresenter this$02 = (NavigationPresenter) target;
                boolean z2 = flag;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.setVisible(z2);
                break;
            default:
                oh.c_2 instance = (oh.c_2)target;
                boolean z3 = flag;
                Object l = oh.c_2.m;
                instance.c(z3);
                break;
        }
    }
}
