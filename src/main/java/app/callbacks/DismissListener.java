/*
 * Closes the soft keyboard when a popup is dismissed. onDismiss switches on kind, and only kind 0
 * has a branch, so for every other kind a dismissal does nothing.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

/** Popup dismiss listener picked by kind; kind 0 closes the keyboard that the email popup opened. */
public final class DismissListener implements PopupWindow.OnDismissListener {
    private final Object target;
    private final int kind;

    public DismissListener(Object target, int kind) { this.target = target; this.kind = kind; }

    @Override
    public void onDismiss() {
        switch (kind) {
            case 0:
                Activity activity = (Activity) target;
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Uses the decor view's window token, so the keyboard is hidden for the activity's
                // whole window whichever field opened it. Flag 0 sets no extra conditions on
                // hiding.
                imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                return;
        }
    }
}
