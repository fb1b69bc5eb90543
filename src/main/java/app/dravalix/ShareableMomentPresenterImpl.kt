/*
 * Drives the shareable-moment screen from the user's mealsSaved settings. start must run first. It
 * registers with the view, begins the image load whose callback fills imageUri, and reads the
 * button list and last month's count. The later show methods depend on those values. Each share
 * logs an analytics event naming the platform, shows progress and hands an intent from the share
 * helper to the navigator. Image shares do nothing until imageUri is set.
 */
package app.dravalix

import android.net.Uri
import android.widget.Button
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.facebook.FacebookShareArgs
import com.app.tgtg.R
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.UserSettings
import androidx.core.util.Consumer

/**
 * Presenter for [ShareableMomentActivity].
 */
class ShareableMomentPresenterImpl(
    private val view: ShareableMomentView,
    private val host: ShareableMomentHost,
    private val navigator: ShareNavigator,
    private val userSettings: UserSettings,
    private val appSettings: AppSettings,
    private val facebookArgs: FacebookShareArgs
) : ShareableMomentPresenter {


    /**
     * Assigned in start, and because it is lateinit, calling showShareButtons before start throws.
     */
    private lateinit var btnList: List<Button>
    /**
     * Null until the loader's callback delivers the saved file's URI, and checked before any use.
     */
    private var imageUri: Uri? = null
    private var mealsSavedLastMonth: Int = 0

    private fun trackShare(platform: String) {
        Analytics.trackEvent(
            AnalyticsEvent.CORE_SHARING_INITIATED,
            mapOf(
                Pair("Type", "Meals_Saved"),Pair("Media", platform)
            )
        )

    }

    override fun showSecondPhrase() {
        view.setupViews(R.string.shareable_moment_title_second_phrase_top_text)
        // A null mealsSaved or an empty country code picks the worldwide text, and the else-if is
        // its exact negation, so one branch always runs.
        if (userSettings.mealsSaved?.countryIsoCode.isNullOrEmpty()) {
            view.setBotTextWorldWide(R.string.shareable_moment_title_second_phrase_bot_text_global)
        } else if (userSettings.mealsSaved?.countryIsoCode.isNullOrEmpty().not()) {
            var countryDisplayName = ""
            // The last country whose iso matches wins, and with no match the name stays empty.
            appSettings.countries?.forEach {

                if (it.iso.equals(userSettings.mealsSaved?.countryIsoCode))
                    countryDisplayName = it.displayName

            }
            view.setBotText(R.string.shareable_moment_title_second_phrase_bot_text_with_country, countryDisplayName)
        }
        view.setNumberText(mealsSavedLastMonth)
        view.setTextUnderNumber(R.string.shareable_moment_title_second_phrase_below_number_text)
        host.markShareableMomentShown()
    }

    override fun showShareButtons() {
        view.setButtons(btnList)
    }

    override fun shareToInstagram() {

        trackShare("Instagram")

        val shareOptions = host.shareHelper.getShareOptions()
        // Both share-option callbacks run the same image share.
        view.showShareOptions(shareOptions, Runnable { shareImage() } , Runnable {
            shareImage() } )
    }

    override fun shareToFacebook() {
        view.showProgress()
        trackShare("Facebook")
        // hideProgress is passed as the completion callback, and the !! throws if mealsSaved or
        // its sharingUrl is null.
        host.shareHelper.createFacebookShare(userSettings.mealsSaved!!.sharingUrl!!, facebookArgs
            ,{ view.hideProgress() })
    }



    override fun shareToSnapchat() {
        // Needs imageUri, so nothing happens until the image has loaded.
        val uri = imageUri ?: return
        view.showProgress()
        trackShare("Snapchat")
        navigator.showChooser(host.shareHelper.createSnapchatIntent(uri))
    }

    override fun shareToTwitter() {
        view.showProgress()
        trackShare("Twitter")
        navigator.showChooser(host.shareHelper.createTwitterIntent(userSettings.mealsSaved!!.sharingUrl!!))
    }

    override fun shareToOther() {
        view.showProgress()
        trackShare("Other")
        navigator.showChooser(host.shareHelper.createUrlIntent(userSettings.mealsSaved?.sharingUrl!!))
    }

    private fun shareImage(){
        // Returns before showing progress while the image has not loaded.
        val uri = imageUri ?: return
        view.showProgress()
        view.hideShareOptions()
        navigator.showChooser(host.shareHelper.createImageIntent(uri))
    }

    override fun showShareableImage() {
        if (imageUri == null) return
        view.setShareableImage(imageUri!!)
        // Passes half the screen height, so a 1920 px screen gives 960.
        view.setImageHeightRatio((host.screenHeight * 0.5).toFloat())
    }

    override fun start() {
        view.setPresenter(this)
        Analytics.trackScreenView(AnalyticsEvent.SCREEN_SHARING_MEALS_SOLD)
        // The callback can arrive after start returns, so imageUri is set later, or never if
        // writing the file failed.
        host.loadShareImage(userSettings.mealsSaved?.imageUrl!!, Consumer<Uri> { uri -> imageUri = uri })
        btnList = host.shareHelper.shareButtons
        mealsSavedLastMonth = userSettings.mealsSaved!!.mealsSavedLastMonth!!
        host.saveMonth(userSettings.mealsSaved!!.month!!)
        view.setTopText(R.string.shareable_moment_title_first_phrase)
    }


}
