/*
 * Routes a single click to one of seven branches selected by kind, casting target to that branch's
 * type at click time. Kind 0 is the landing sign-in button. Kinds 1 to 4 update navigation,
 * dismiss a popup, press back on the privacy screen or dismiss the consent dialog. Kind 5 runs the
 * trivia share buttons by view tag, and any other kind closes the Instagram share dialog and runs
 * its confirm action. Share branches work through the share view model, setting its isSharing and
 * shareIntent values.
 */
package app.injection

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import com.app.tgtg.R
import com.app.tgtg.activities.access.SignUpOptionsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity
import com.app.tgtg.activities.trivia.ShareableTriviaActivity
import com.app.tgtg.services.sharing.ShareResultListener
import com.app.tgtg.services.sharing.SharingButtonTag
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import app.adapters.MultiTaskRunnable
import app.adapters.UiActionRunnable
import app.obnedor.dialogs.InstagramShareDialog
import app.trivia.ShareSnapChatCoroutine
import callbacks.ShareResultHandler
import consent.ConsentDialogFragment
import consent.CookiesDialogFragment
import app.navigation.NavigationFragment
import app.session.Session
import settings.SettingsStore
import app.analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MultiActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as LandingFragment
                // Unlike sign-up, sign-in always opens the sign-up options screen, with no
                // experiment split. Without onboarding, the tracking and this navigation are
                // passed to the cookies dialog.
                if (SettingsStore.getInstance().settings().isOnboardingEnabled) {
                    fragment.eventTracker.track(AnalyticsEvent.ACTION_TRACKING_LANDING_BUTTONS, "Type", "Sign_In")
                    val activity = fragment.requireActivity()
                    activity.startActivity(Intent(activity, SignUpOptionsActivity::class.java))
                    activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                } else {
                    val cookiesDialogFragment = CookiesDialogFragment(TrackSignInAction(fragment), OpenSignUpOptionsAction(fragment))
                    cookiesDialogFragment.arguments = Bundle().apply {
                        putBoolean("IS_FROM_APP_START", true)
                        // As for sign-up, the deep-link and login flags go into the bundle only
                        // when non-null.
                        fragment.fromDeepLink?.run { putBoolean("IS_FROM_DEEPLINK", this) }
                        Session.getInstance().isLoggedIn()?.run { putBoolean("IS_LOGGED_IN", this) }
                    }
                    cookiesDialogFragment.show(fragment.parentFragmentManager, "Cookies Fragment")
                }
            }
            1 -> {
                val navigationFragment = target as NavigationFragment
                navigationFragment.updateNavigation()
            }
            2 -> {
                val popupWindow = target as PopupWindow
                popupWindow.dismiss()
            }
            3 -> {
                val activity = target as PrivacyActivity
                activity.onBackPressed()
            }
            4 -> {
                val dialogFragment = target as ConsentDialogFragment
                dialogFragment.dismiss()
            }
            5 -> {
                val activity = target as ShareableTriviaActivity
                // The tag is compared by identity; the INSTAGRAM button needs shareData non-null
                // for options() or the !! throws.
                if (view.tag === SharingButtonTag.INSTAGRAM) {
                    InstagramShareDialog(activity, activity.shareViewModel.shareData!!.options(), MultiTaskRunnable(activity, 8), UiActionRunnable(activity, 5), activity).show()
                } else {
                    val viewModel = activity.shareViewModel
                    // Every other share button must carry a SharingButtonTag; a missing or
                    // different tag throws on this cast.
                    val tag = view.tag as SharingButtonTag
                    // Without share data the tap changes nothing; otherwise isSharing turns true
                    // before any button branch runs.
                    if (viewModel.shareData != null) {
                        viewModel.isSharing.value = true
                        when (tag) {
                            // A callback manager is required both before and after prepareShare.
                            // The share is built only while shareData is still set, but trackShare
                            // runs either way.
                            SharingButtonTag.FACEBOOK -> if (viewModel.callbackManager != null) {
                                viewModel.prepareShare()
                                if (viewModel.callbackManager != null) {
                                    val shareData = viewModel.shareData
                                    if (shareData != null) {
                                        // imageUri must be non-null at this point or !! throws.
                                        val imageUri = viewModel.imageUri!!
                                        val callbackManager = viewModel.callbackManager!!
                                        val resultHandler = ShareResultHandler(viewModel, 4)
                                        // The content holds one photo from imageUri plus the fixed
                                        // SaveFood hashtag.
                                        val photo = SharePhoto.Builder().setImageUrl(imageUri).build()
                                        val content = SharePhotoContent.Builder()
                                            .addPhoto(photo)
                                            .setShareHashtag(ShareHashtag.Builder().setHashtag("#SaveFood").build())
                                            .build()
                                        // shareData.context must be an Activity or this cast
                                        // throws.
                                        val shareDialog = ac.a(shareData.context as Activity)
                                        shareDialog.d(content)
                                        shareDialog.c(callbackManager, ShareResultListener(resultHandler))
                                    }
                                    viewModel.trackShare("Facebook")
                                }
                            }
                            SharingButtonTag.SNAPCHAT -> {
                                viewModel.prepareShare()
                                // Forces isSharing back to true after prepareShare, whether it was
                                // left null or false.
                                if (viewModel.isSharing.value != null) {
                                    if (!viewModel.isSharing.value!!) {
                                        viewModel.isSharing.value = true
                                    }
                                } else {
                                    viewModel.isSharing.value = true
                                }
                                // The work runs on the IO dispatcher in viewModelScope, so it is
                                // cancelled with the view model; trackShare fires right after
                                // launch without waiting for it.
                                viewModel.viewModelScope.launch(Dispatchers.IO, block = ShareSnapChatCoroutine(viewModel, null))
                                viewModel.trackShare("Snapchat")
                            }
                            SharingButtonTag.TWITTER -> {
                                viewModel.prepareShare()
                                val shareIntent = viewModel.shareIntent
                                val shareData = viewModel.shareData!!
                                val imageUri = viewModel.imageUri!!
                                // An ACTION_SEND intent for any image type carries the hashtag
                                // text and the image stream.
                                val intent = Intent(Intent.ACTION_SEND)
                                intent.type = "image/*"
                                intent.putExtra(Intent.EXTRA_TEXT, "#SaveFood")
                                intent.putExtra(Intent.EXTRA_STREAM, imageUri)
                                // Only activities matching the default category are considered.
                                val resolveInfos = shareData.context.packageManager
                                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                                // Send straight to the Twitter app when it is installed
                                for (resolveInfo in resolveInfos) {
                                    // The first resolved package starting with com.twitter.android
                                    // makes the intent explicit; with no match it stays implicit.
                                    if (resolveInfo.activityInfo.packageName.startsWith("com.twitter.android")) {
                                        val activityInfo = resolveInfo.activityInfo
                                        intent.setClassName(activityInfo.packageName, activityInfo.name)
                                        break
                                    }
                                }
                                // The intent is only published through shareIntent, not started
                                // here.
                                shareIntent.value = intent
                                viewModel.trackShare("Twitter")
                            }
                            SharingButtonTag.OTHER -> {
                                viewModel.prepareShare()
                                val shareIntent = viewModel.shareIntent
                                viewModel.shareData!!
                                val imageUri = viewModel.imageUri!!
                                // Same send intent as the TWITTER branch, but with no text and no
                                // target package.
                                val intent = Intent(Intent.ACTION_SEND)
                                intent.type = "image/*"
                                intent.putExtra(Intent.EXTRA_STREAM, imageUri)
                                shareIntent.value = intent
                                viewModel.trackShare("Other")
                            }
                            else -> {}
                        }
                    }
                }
            }
            else -> {
                val dialog = target as InstagramShareDialog
                // The dialog is dismissed before onConfirm runs, so the confirm action starts with
                // it already closed.
                dialog.dismiss()
                dialog.onConfirm.run()
            }
        }
    }
}
