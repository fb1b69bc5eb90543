/*
 * Once the checkout dialog is shown, configures the bottom sheet that hosts it: the behavior is
 * stored on the fragment, the sheet is opened fully and a SheetStateCallback is attached.
 */
package app.checkout;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.app.tgtg.R;
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final EmbeddedCheckoutFragment fragment;

    public BottomSheetShowListener(EmbeddedCheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        Dialog sheetDialog = fragment.getDialog();
        View sheet = null;
        // Without a dialog or without the Material sheet view there is nothing to configure, and
        // the fragment's behavior field keeps its old value.
        if (sheetDialog == null) {
            sheet = null;
        } else {
            sheet = sheetDialog.findViewById(R.id.design_bottom_sheet);
        }

        if (sheet != null) {
            fragment.bottomSheetBehavior = BottomSheetBehavior.from(sheet);

            // Turning off fit-to-contents enables the separate half-expanded state, and a ratio of
            // 1.0E-4 of the parent height makes that state nearly zero in height.
            fragment.bottomSheetBehavior.setFitToContents(false);

            fragment.bottomSheetBehavior.setHalfExpandedRatio(1.0E-4f);

            fragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            // register the state callback only once
            SheetStateCallback callback = new SheetStateCallback(fragment);
            fragment.bottomSheetBehavior.addBottomSheetCallback(callback);
        }
    }
}
