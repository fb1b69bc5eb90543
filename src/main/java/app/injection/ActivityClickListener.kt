/*
 * Routes a single click to one of seven branches, picked by kind, and casts target to the type
 * that branch expects. Kind 0 is the landing sign-up button, 1 shows the embedded checkout, 2
 * recentres the map, 3 picks a recommendation collection time, 5 stores a consent choice, and kind
 * 4 and every unmatched kind call onBackPressed. The cast happens only at click time, so a
 * mismatched target and kind construct fine but throw ClassCastException when tapped.
 */
package app.injection

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.access.SignUpOptionsActivity
import com.app.tgtg.activities.access.onboarding.OnboardingActivity
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.recommendation.RecommendationActivity
import com.app.tgtg.activities.recommendation.RecommendationSelectorCollectionTimeView
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.activities.tabmorestuff.orders.ui.OrderListView
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.model.LatLng
import consent.CookiesDialogFragment
import experiments.SignUpExperiment
import maps.MapFragment
import app.session.Session
import settings.SettingsStore
import app.analytics.Analytics
import app.analytics.AnalyticsEvent

class ActivityClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as LandingFragment
                // With onboarding enabled, the sign-up tap is tracked and routed here. Otherwise,
                // the tracking and routing actions are passed to the cookies dialog.
                if (SettingsStore.getInstance().settings().isOnboardingEnabled) {
                    fragment.eventTracker.track(AnalyticsEvent.ACTION_TRACKING_LANDING_BUTTONS, "Type", "Sign_Up")
                    val activity = fragment.requireActivity()
                    // Groups A and C open the sign-up options screen and B opens onboarding; any
                    // other group string matches no branch, so nothing opens.
                    when (SignUpExperiment.getVariant().currentGroup()) {
                        "A", "C" -> {
                            activity.startActivity(Intent(activity, SignUpOptionsActivity::class.java))
                            activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                        }
                        "B" -> {
                            activity.startActivity(Intent(activity, OnboardingActivity::class.java))
                            activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                        }
                    }
                } else {
                    val cookiesDialogFragment = CookiesDialogFragment(TrackSignUpAction(fragment), OpenSignUpRouteAction(fragment))
                    cookiesDialogFragment.arguments = Bundle().apply {
                        putBoolean("IS_FROM_APP_START", true)
                        // The deep-link and login flags are written only when their source is
                        // non-null, so the dialog can find them absent rather than false.
                        fragment.fromDeepLink?.run { putBoolean("IS_FROM_DEEPLINK", this) }
                        Session.getInstance().isLoggedIn()?.run { putBoolean("IS_LOGGED_IN", this) }
                    }
                    cookiesDialogFragment.show(fragment.parentFragmentManager, "Cookies Fragment")
                }
            }
            1 -> {
                val activity = target as ItemViewActivity
                activity.viewModel.isCheckoutEnabled = false
                // item.value must be non-null here or the !! throws; the checkout flag is already
                // cleared by then.
                EmbeddedCheckoutFragment.newInstance(activity.viewModel.item.value!!, activity.viewModel.trackingArgs.map["enter_from"], "adyencheckout://itemview.example"
                ).show(activity.supportFragmentManager, "CHECKOUT")
            }
            2 -> {
                val mapFragment = target as MapFragment
                // With no last location the tap does nothing. With bounds, the camera animates to
                // fit them with zero padding, but only if the map is non-null; without bounds it
                // jumps to the last location.
                if (mapFragment.lastLocation != null) {
                    val bounds = mapFragment.bounds
                    if (bounds != null) {
                        val map = mapFragment.map
                        if (map != null) {
                            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0))
                        }
                    } else {
                        mapFragment.moveCamera(LatLng(mapFragment.lastLocation!!.latitude, mapFragment.lastLocation!!.longitude))
                    }
                }
            }
            3 -> {
                val activity = target as RecommendationActivity
                // This kind needs the listener attached to a
                // RecommendationSelectorCollectionTimeView, because the clicked view itself is
                // cast.
                activity.selectCollectionTime(view as RecommendationSelectorCollectionTimeView)
            }
            4 -> {
                val activity = target as PaymentDetailActivity
                activity.onBackPressed()
            }
            5 -> {
                val activity = target as TrackingConsentActivity
                // Consent is set to non-personalised with analytics allowed, then saved and
                // applied, and synced only while changes are pending; the opt-in event is tracked
                // as Dismissed before moving on.
                activity.viewModel.setPersonalized(false)
                activity.viewModel.setAnalyticsAllowed(true)
                activity.viewModel.savePreferences()
                activity.viewModel.applyPreferences()
                if (activity.viewModel.hasPendingChanges()) {
                    activity.viewModel.syncPreferences()
                }
                activity.finishConsent()
                Analytics.getInstance().track(AnalyticsEvent.ACTION_TRACKING_OPTIN, "Opt_In", "Dismissed")
                activity.goToNextScreen()
            }
            else -> {
                val orderListView = target as OrderListView
                orderListView.onBackPressed()
            }
        }
    }
}
