package app.callbacks;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity;

import app.adapters.SharedFunctions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Confirm button of the email popup: an email the validator rejects shows its error under the
 * field; an accepted one closes the popup and asks for the data export to be sent there.
 */
public final class EmailConfirmClickHandler implements Function0<Unit> {
    private final PrivacyActionActivity activity;
    private final EditText emailField;
    private final SharedFunctions validator;
    private final TextView errorView;
    private final PopupWindow popup;

    public EmailConfirmClickHandler(PrivacyActionActivity activity, EditText emailField, SharedFunctions validator, TextView errorView, PopupWindow popup) {
        this.activity = activity;
        this.emailField = emailField;
        this.validator = validator;
        this.errorView = errorView;
        this.popup = popup;
    }

    @Override
    public Unit invoke() {
        String email = emailField.getText().toString().trim();
        // The validator answers the error's string resource, or -1 for a valid email.
        int error = (Integer) validator.a(email);
        if (error != -1) {
            errorView.setText(error);
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.GONE);
            popup.dismiss();
            activity.viewModel().exportData(email);
        }
        return Unit.INSTANCE;
    }
}
