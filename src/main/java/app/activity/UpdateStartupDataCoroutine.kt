/*
 * Synchronizes startup data through the splash screen's view model, reporting whether
 * notifications are enabled, and returns quietly when no view model is present. If the sync fails
 * with an SSL error and a retry is allowed, it tries to install an updated security provider and
 * reports any Play services problem. It then launches one more attempt with retries disabled, so
 * there is at most one retry. A 401 error is passed to the session's unauthorized handling, and
 * other errors are dropped.
 */
package app.activity

import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import app.auth.HttpErrorUtils as HttpErrors
import app.session.Session
import app.splash.SplashViewModel
import com.app.tgtg.activities.SplashActivity
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import javax.net.ssl.SSLException
import kotlinx.coroutines.launch

suspend fun updateStartupData(activity: SplashActivity, retryAllowed: Boolean) {

    try {
        val viewModel: SplashViewModel = activity.startupViewModel ?: return
        val notificationsAccessEnabled = NotificationManagerCompat.from(activity).areNotificationsEnabled()
        viewModel.syncStartupData(notificationsAccessEnabled)
    } catch (error: Throwable) {
        /** Try the provider install in case the ssl error came from an outdated provider. */
        if (error is SSLException && retryAllowed) {
            try {
                ProviderInstaller.installIfNeeded(activity.applicationContext)
            } catch (e: GooglePlayServicesRepairableException) {
                GoogleApiAvailability.getInstance().showErrorNotification(activity.applicationContext, e.connectionStatusCode)
            } catch (e: GooglePlayServicesNotAvailableException) {
                Toast.makeText(activity, GoogleApiAvailability.getInstance().getErrorString(e.errorCode), Toast.LENGTH_LONG).show()
            }
            // The retry runs even when the provider install failed; passing false keeps it from
            // repeating.
            activity.launch { updateStartupData(activity, false) }
        } else if (HttpErrors.hasStatusCode(error, 401)) {
            Session.instance.handleUnauthorized()
        }
    }
}
