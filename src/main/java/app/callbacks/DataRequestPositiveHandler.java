package app.callbacks;

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity;

import app.session.Session;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Positive button of the request-data popup, which shows the user's email: asks for the data
 * export to be sent to that email.
 */
public final class DataRequestPositiveHandler implements Function0<Unit> {
    private final PrivacyActionActivity activity;

    public DataRequestPositiveHandler(PrivacyActionActivity activity) { this.activity = activity; }

    @Override
    public Unit invoke() {
        activity.viewModel().exportData(Session.instance.currentUser().getEmail());
        return Unit.INSTANCE;
    }
}
