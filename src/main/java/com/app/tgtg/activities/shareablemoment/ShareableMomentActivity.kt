/*
 * Shows the shareable moment as the passive view of a presenter. onCreate fetches the user
 * settings, and when they carry a saved-meals figure it builds ShareableMomentPresenterImpl with
 * this activity as its view and starts it; otherwise it shows the error toast. The presenter field
 * is assigned only through setPresenter, and the continue and share handlers read it. The
 * overridden setters write texts, the image, the progress bar and buttons into the layout. Taps on
 * the share buttons are routed back to the presenter by each button's tag.
 */
package com.app.tgtg.activities.shareablemoment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.activity.BaseActivity
import app.dravalix.ShareNavigatorImpl
import app.dravalix.ShareableMomentHostImpl
import app.dravalix.ShareableMomentPresenter
import app.dravalix.ShareableMomentPresenterImpl
import app.dravalix.ShareableMomentView
import app.facebook.FacebookShareArgs
import app.network.ApiClient
import app.session.Session
import app.sharing.ShareHelper
import app.sharing.ShareOption
import com.app.tgtg.R
import com.app.tgtg.services.sharing.SharingButtonTag
import com.bumptech.glide.Glide
import com.facebook.CallbackManager
import kotlinx.coroutines.launch

/**
 * The shareable moment: the meals the user saved last month, first as a phrase, then (on continue)
 * with the picture and one button per app to share it to. The user settings come from the backend.
 */
class ShareableMomentActivity : BaseActivity(), ShareableMomentView {
    /**
     * Assigned only in setPresenter; the continue and share click handlers read it, so
     * setPresenter must have run before any tap.
     */
    private lateinit var presenter: ShareableMomentPresenter
    /**
     * A getter, so each use looks the view up again in the current layout.
     */
    private val text get() = findViewById<TextView>(R.id.tvTop)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shareable_moment_view)
        val navigator = ShareNavigatorImpl(this)
        findViewById<View>(R.id.ivToolbarBack).setOnClickListener { navigator.close() }
        launch {
            // getOrNull turns a failed request into null, so a network error and a missing figure
            // both end in the error toast below.
            val settings = runCatching { ApiClient.shared.api.getUserSettings() }
                .getOrNull()
            // With no saved-meals figure no presenter is built, and the continue button keeps its
            // state from the layout.
            if (settings?.mealsSaved == null) return@launch showError()
            // The presenter gets this activity as its view and, wrapped with a ShareHelper, as its
            // host. It also gets the navigator, the fetched settings, the session's app settings
            // and Facebook share arguments with a new callback manager, and is started at once.
            ShareableMomentPresenterImpl(this@ShareableMomentActivity, ShareableMomentHostImpl(this@ShareableMomentActivity, ShareHelper(this@ShareableMomentActivity)),
                navigator, settings, Session.instance.appSettings, FacebookShareArgs(this@ShareableMomentActivity, CallbackManager.Factory.create())).start()
            // The continue button is shown only after the settings arrived, and it hides itself on
            // tap, so the reveal below runs once per screen.
            findViewById<View>(R.id.btnContinue).run {
                visibility = View.VISIBLE
                setOnClickListener {
                    visibility = View.GONE
                    presenter.showSecondPhrase()
                    presenter.showShareableImage()
                    presenter.showShareButtons()
                }
            }
        }
    }

    override fun setPresenter(presenter: ShareableMomentPresenter) {
        this.presenter = presenter
    }

    /**
     * Besides the top text, this also reveals the second-phrase block.
     */
    override fun setupViews(topStringId: Int) {
        setTopText(topStringId)
        findViewById<View>(R.id.llSecondPhrase).visibility = View.VISIBLE
    }

    override fun setTopText(topStringId: Int) = text.setText(topStringId)

    /**
     * The string resource takes the country as its format argument; setBotTextWorldWide is the
     * variant without one.
     */
    override fun setBotText(botStringId: Int, country: String) {
        findViewById<TextView>(R.id.tvBot).text = getString(botStringId, country)
    }

    override fun setBotTextWorldWide(botStringWorldId: Int) = findViewById<TextView>(R.id.tvBot).setText(botStringWorldId)

    override fun setNumberText(number: Int) {
        findViewById<TextView>(R.id.tvNumber).text = number.toString()
    }

    override fun setTextUnderNumber(textUnderNumberId: Int) = findViewById<TextView>(R.id.tvUnderNumber).setText(textUnderNumberId)

    /**
     * The box is cleared first so repeated calls do not pile up buttons. Each button is detached
     * from any former parent because addView throws when a view already has one.
     */
    override fun setButtons(buttonList: List<Button>) {
        val box = findViewById<LinearLayout>(R.id.llButtons)
        box.removeAllViews()
        buttonList.forEach { button ->
            (button.parent as? ViewGroup)?.removeView(button)
            box.addView(button)
            button.setOnClickListener {
                // An unknown or missing tag falls through to shareToOther.
                when (button.tag) {
                    SharingButtonTag.INSTAGRAM -> presenter.shareToInstagram()
                    SharingButtonTag.FACEBOOK -> presenter.shareToFacebook()
                    SharingButtonTag.SNAPCHAT -> presenter.shareToSnapchat()
                    SharingButtonTag.TWITTER -> presenter.shareToTwitter()
                    else -> presenter.shareToOther()
                }
            }
        }
    }

    override fun showError() = Toast.makeText(this, R.string.shareable_moment_error, Toast.LENGTH_LONG).show()

    override fun showProgress() {
        findViewById<View>(R.id.pbShare).visibility = View.VISIBLE
    }

    override fun hideProgress() {
        findViewById<View>(R.id.pbShare).visibility = View.GONE
    }

    override fun setShareableImage(uri: Uri) {
        Glide.with(this).load(uri).into(findViewById<ImageView>(R.id.ivShareable))
    }

    /**
     * The value is written as the view's height in pixels and truncated: 812.7 becomes 812.
     */
    override fun setImageHeightRatio(screenHeight: Float) {
        findViewById<View>(R.id.ivShareable).run { layoutParams = layoutParams.apply { height = screenHeight.toInt() } }
    }

    override fun hideShareOptions() {
        findViewById<View>(R.id.llShareOptions).visibility = View.GONE
    }

    /** The first option is Facebook's, the others Instagram's. */
    override fun showShareOptions(shareOptions: List<ShareOption>, onFacebookClicked: Runnable, onInstagramClicked: Runnable) {
        val box = findViewById<LinearLayout>(R.id.llShareOptions)
        box.removeAllViews()
        // Index 0 goes to onFacebookClicked and every later index to onInstagramClicked; with
        // three options, the second and third both run the Instagram callback.
        shareOptions.forEachIndexed { i, option ->
            box.addView(Button(this).apply {
                setText(option.label)
                setOnClickListener { (if (i == 0) onFacebookClicked else onInstagramClicked).run() }
            })
        }
        box.visibility = View.VISIBLE
    }

    /** Back from the share chooser (request 123). */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code clears the spinner shown by showProgress; other results go to the
        // base class alone.
        if (requestCode == 123) hideProgress()
    }
}
