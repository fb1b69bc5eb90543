/*
 * One object implements several callback interfaces, and each callback casts the stored target to
 * the type it needs. accept either applies share-screen margins to a layout or stores a
 * reverse-lookup address. onApplyWindowInsets hands insets once to an in-app message view, and e
 * passes a remote-config client on. The target must match the callback it is registered for,
 * otherwise the cast throws ClassCastException.
 */
package app.checkout;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.app.tgtg.R;
import com.app.tgtg.model.remote.mapService.response.ReverseLookupResponse;
import com.braze.support.BrazeLogger;

import app.session.LocationStore;
import app.session.Session;
import settings.SettingsStore;
import app.share.ShareLayout;
import app.share.ShareState;
import app.utils.ErrorUtils;
import preferences.UserPreferences;
import kotlin.jvm.internal.Intrinsics;

// Callback shared by several callers; kind selects the branch taken in accept
public final class ShareInsetsCallbacks implements
        m7.c_2,
        hi.c_2.e_2,
        io.reactivex.functions.Consumer,
        OnApplyWindowInsetsListener,
        fe.f_2 {

    public final int kind;
    public final Object target;

    public ShareInsetsCallbacks(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object p) {
        switch (kind) {
            // Kind 2 expects a ShareLayout target and a ShareState.Margins value; any other kind
            // takes the location branch.
            case (2): {
                final ViewGroup layout = (ShareLayout) target;
                final ShareState.Margins margins = (ShareState.Margins) p;
                final ConstraintLayout shareContainer = (ConstraintLayout) layout.findViewById(R.id.shareContainer);
                ErrorUtils.setTopMargin(shareContainer, margins.top);
                // Both lookups use R.id.shareContainer, so the top and bottom margins are set on
                // the same container view.
                final ConstraintLayout bottomContainer = (ConstraintLayout) layout.findViewById(R.id.shareContainer);
                ErrorUtils.setBottomMargin(bottomContainer, margins.bottom);
                return;
            }
            // The target must be a LocationStore and the value a ReverseLookupResponse. The
            // address is cached on the store first and then written to user settings.
            default: {
                final LocationStore store = (LocationStore) target;
                final ReverseLookupResponse response = (ReverseLookupResponse) p;
                final String address = store.address = response.component1();
                final String userId = Session.current.getUser().getUserId();
                final SharedPreferences usersettings = SettingsStore.usersettings;
                // The usersettings field must have been initialised before this callback runs;
                // otherwise an UninitializedPropertyAccessException is thrown after the address
                // was already cached on the store.
                if (usersettings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("usersettings");
                    throw null;
                }
                // The key is scoped to the current user's id together with the "_yourlocation"
                // suffix, so each user keeps their own saved location.
                UserPreferences.putString(userId, "_yourlocation", usersettings.edit(), address);
            }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        final i8.c_2 messageView = (i8.c_2) target;

        // Insets are applied to a message view at most once; later calls only log. The insets are
        // returned unchanged either way.
        if (messageView.hasAppliedWindowInsets()) {
            BrazeLogger.d(d8.b_2.o, "Not reapplying window insets to in-app message view.");
        } else {
            BrazeLogger.v(d8.b_2.o, "Calling applyWindowInsets on in-app message view.");
            messageView.applyWindowInsets(windowInsets);
        }
        return windowInsets;
    }

    /**
     * The argument is ignored; the result depends only on the client held as target.
     */
    @Override
    public fe.g_2 e(Object invoke) {
        final com.google.firebase.remoteconfig.internal.a.a_2 client = (com.google.firebase.remoteconfig.internal.a.a_2) target;
        return fe.j_2.e(client);
    }

}
