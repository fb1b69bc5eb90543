/*
 * Routes clicks from several screens through one listener. The type code picks a branch and fixes
 * the class that target is cast to, so a mismatched pair throws ClassCastException at click time.
 * Branches step the onboarding pager, leave a screen, open a tracking-consent category, or start
 * sharing from the purchase success screen. Sharing reads the clicked view's tag: the Instagram
 * tag opens a dialog, and any other tag is matched by ordinal to a share path on the activity's
 * view model, each recorded with trackShare. Any other type is passed, with the view, to
 * InAppMessageFullView.c.
 */
package app.ui.listeners

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.AccountDetailsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.model.TrackingConsentCategory
import com.braze.ui.inappmessage.views.InAppMessageFullView
import app.callbacks.ActionCallback
import app.callbacks.SelectionCallback
import app.obnedor.dialogs.InstagramShareDialog
import app.handlers.CallbackHandler
import app.postpurchase.share.ShareSnapChat
import app.privacy.consent.TrackingConsentDescriptions
import app.privacy.overview.TrackingConsentOverviewFragment
import com.app.tgtg.services.sharing.SharingButtonTag
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ButtonClickDispatcher(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val fragment = target as OnboardingFragment
                val binding = fragment.binding

                binding.onboardingViewPager.run {
                    // Advances one page with smooth scrolling only while a next page exists; with
                    // 4 pages and currentItem 3, nextItemIndex 4 is not below 4, so the pager
                    // stays put. A missing adapter counts as 0 items, so the pager never moves.
                    val nextItemIndex = currentItem + 1
                    val itemSize = adapter?.itemCount ?: 0
                    if (nextItemIndex < itemSize) {
                        setCurrentItem(currentItem + 1, true)
                    }
                }
            }

            1 -> {
                val fragment = target as EmbeddedCheckoutFragment
                fragment.onActionSelected(3)
            }

            2 -> {
                val activity = target as PurchaseSuccessActivity

                // The tag on the share button decides the path; view must be non-null here, and on
                // the non-Instagram path its tag must be a SharingButtonTag or the cast throws.
                if (view!!.tag == SharingButtonTag.INSTAGRAM) {
                    val postShareDetails = activity.viewModel().sharingHelper!!.instagramOptions()
                    // The dialog gets the view model's Instagram options plus two callbacks built
                    // with type codes 7 and 10 that point back at the activity.
                    val instagramShareDialog = InstagramShareDialog(
                        activity,
                        postShareDetails,
                        SelectionCallback(activity, 7),
                        ActionCallback(activity, 10),
                        activity
                    )
                    instagramShareDialog.show()
                    view.post(app.adapters.MultiTaskRunnable(activity.viewModel(), 4))
                } else {
                    val viewModel = activity.viewModel()
                    val tag = view.tag as SharingButtonTag

                    with(viewModel) {
                        // Nothing happens without a sharing helper; with one, the share-started
                        // and loading flags are raised before the ordinal branch runs.
                        if (sharingHelper != null) {
                            shareStarted.value = true
                            showLoading.value = true

                            // Sharing targets by tag ordinal
                            when (tag.ordinal) {
                                0 -> {
                                    // Facebook sharing needs both a handler and non-empty share
                                    // text; the result returns through a CallbackHandler of type 4
                                    // on the view model, and the share is tracked only when the
                                    // call is actually made.
                                    if (facebookHandler != null) {
                                        if (!shareText.isNullOrEmpty() && facebookHandler != null) {
                                            sharingHelper?.shareOnFacebook(
                                                shareText!!,
                                                facebookHandler!!,
                                                CallbackHandler(viewModel, 4)
                                            )

                                            trackShare("Facebook")
                                        }
                                    }
                                }
                                1 -> {
                                    val loading = showLoading.value
                                    if (loading != null) {
                                        if (!loading) {
                                            showLoading.value = true
                                        }
                                    } else {
                                        showLoading.value = true
                                    }

                                    // The Snapchat share runs as a coroutine on the IO dispatcher
                                    // inside viewModelScope, so it is cancelled if the view model
                                    // is cleared; trackShare runs right after launch, before that
                                    // work finishes.
                                    viewModel.viewModelScope.launch(
                                        Dispatchers.IO,
                                        block = ShareSnapChat(viewModel, null)
                                    )

                                    trackShare("Snapchat")
                                }
                                3 -> {
                                    if (!shareText.isNullOrEmpty()) {
                                        // Twitter and generic shares only build an intent and
                                        // publish it through shareIntent instead of starting it
                                        // here; both are skipped when there is no share text.
                                        shareIntent.value = sharingHelper!!.createTwitterIntent(shareText!!)
                                        trackShare("Twitter")
                                    }
                                }
                                4 -> {
                                    if (!shareText.isNullOrEmpty()) {
                                        shareIntent.value = sharingHelper!!.createShareIntent(shareText!!)
                                        trackShare("Other")
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Types 3, 4 and 6 just leave their screen: a back press for account details and
            // tracking consent, finish for the privacy action screen.
            3 -> {
                val activity = target as AccountDetailsActivity
                activity.onBackPressed()
            }

            4 -> {
                val activity = target as PrivacyActionActivity
                activity.finish()
            }

            5 -> {
                val fragment = target as TrackingConsentOverviewFragment

                // Builds the basic-data category on the spot from string resources and two fixed
                // descriptions, then asks the fragment to open it.
                val basicDataCategory = TrackingConsentCategory(
                    "BASIC_DATA_COLLECTION",
                    R.string.privacy_tracking_consent_technically_necessary_header,
                    R.string.privacy_tracking_consent_technically_necessary_detail_description,
                    arrayListOf(
                        TrackingConsentDescriptions.createTechnicallyNecessaryDescription1(),
                        TrackingConsentDescriptions.createTechnicallyNecessaryDescription2()
                    )
                )
                fragment.openCategory(basicDataCategory)
            }

            6 -> {
                val activity = target as TrackingConsentActivity
                activity.onBackPressed()
            }

            else -> InAppMessageFullView.c(target as InAppMessageFullView, view)
        }
    }
}
