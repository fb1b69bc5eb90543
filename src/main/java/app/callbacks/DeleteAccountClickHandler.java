package app.callbacks;

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Positive button of the delete-account popup: asks the screen's view model to delete the account. */
public final class DeleteAccountClickHandler implements Function0<Unit> {
    private final PrivacyActionActivity activity;

    public DeleteAccountClickHandler(PrivacyActionActivity activity) { this.activity = activity; }

    @Override
    public Unit invoke() {
        activity.viewModel().deleteAccount();
        return Unit.INSTANCE;
    }
}
