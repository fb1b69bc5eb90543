/*
 * Wraps a single boolean update in a Runnable so it can be posted or scheduled. Mode 0 records the
 * save-card choice on the embedded checkout and refreshes its detail view model. Mode 1 sets the
 * navigation presenter's visibility, and any other mode passes the flag to c on the target.
 */
package app.checkout;

import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment;

import app.navigation.NavigationPresenter;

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
        switch (mode){
            case 0:
                EmbeddedCheckoutFragment checkout = (EmbeddedCheckoutFragment) target;
                // The flag is stored first, so anything the refresh reads from the fragment
                // already has the new value.
                checkout.saveCardChecked = flag;
                checkout.getDetailViewModel().refresh();
                break;
            case 1:
                NavigationPresenter presenter = (NavigationPresenter) target;
                presenter.setVisible(flag);
                break;
            default:
                oh.c_2 instance = (oh.c_2)target;
                instance.c(flag);
                break;
        }
    }
}
