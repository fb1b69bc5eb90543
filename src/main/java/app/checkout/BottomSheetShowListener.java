package app.checkout;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.app.tgtg.R;
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Runs once the dialog is shown and looks up the sheet view by the Material id
 * design_bottom_sheet.
 */
public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final EmbeddedCheckoutFragment fragment;

    public BottomSheetShowListener(EmbeddedCheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        EmbeddedCheckoutFragment fragment = this.fragment;

        Dialog dialog2 = fragment.getDialog();
        View sheet = null;
        // With no dialog or no sheet view, bottomSheetBehavior is left unset, and listeners that
        // null-check it then do nothing.
        if (dialog2 == null) {
            sheet = null;
        } else {
            sheet = dialog2.findViewById(R.id.design_bottom_sheet);
        }

        // Each later step re-reads the field set here, so it must be assigned first.
        if (sheet != null) {
            fragment.bottomSheetBehavior = BottomSheetBehavior.from(sheet);
            
            BottomSheetBehavior<View> behavior2 = fragment.bottomSheetBehavior;

            behavior2.setFitToContents(false);

            BottomSheetBehavior<View> behavior3 = fragment.bottomSheetBehavior;

            behavior3.setHalfExpandedRatio(1.0E-4f);

            BottomSheetBehavior<View> behavior4 = fragment.bottomSheetBehavior;

            behavior4.setState(BottomSheetBehavior.STATE_EXPANDED);

            BottomSheetBehavior<View> behavior5 = fragment.bottomSheetBehavior;

            // register the state callback only once
            SheetStateCallback callback = new SheetStateCallback(fragment);
            behavior5.addBottomSheetCallback(callback);
        }
    }
}
