/*
 * Picks one presenter for the requested field and binds it to an EditDataView built in code. The
 * TYPE extra selects email or phone; any other value, including a missing extra or TYPE_NAME, gets
 * the name presenter. For phone, the view also gets the session's countries and shows the selector
 * before the toolbar is set up. The presenter is started, then asked to remember the original
 * value, and kept in a public field.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit

import android.os.Bundle
import app.activity.BaseActivity
import app.profile.edit.BasePresenter
import app.profile.edit.EditDataView
import app.profile.edit.EditEmailPresenter
import app.profile.edit.EditNamePresenter
import app.profile.edit.PhoneNumberEditPresenter
import app.profile.edit.PresenterDeps
import app.profile.edit.PresenterRouter
import app.session.Session
import app.utils.ErrorUtils

/** Edits the user's name, email or phone number, picked by the "TYPE" extra; a save ends with result 1004. */
class EditDataActivity : BaseActivity() {
    /**
     * Null until onCreate assigns the chosen presenter.
     */
    var presenter: BasePresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = EditDataView(this)
        setContentView(view)
        val presenter = when (intent.getStringExtra("TYPE")) {
            TYPE_EMAIL -> EditEmailPresenter(view, PresenterDeps(), this)
            TYPE_PHONE -> PhoneNumberEditPresenter(view, PresenterRouter(), this).also {
                // orEmpty turns missing country settings into an empty list, which is copied into
                // a new ArrayList.
                view.setCountries(ArrayList(Session.instance.appSettings.countries.orEmpty()), "")
                view.showCountrySelector()
            }
            else -> EditNamePresenter(view, PresenterDeps(), this)
        }
        view.setupCollapsingToolbar()
        presenter.start()
        presenter.rememberOriginal()
        this.presenter = presenter
    }

    /** Closes the keyboard; the screen itself stays until a save or Back. */
    fun close() = ErrorUtils.hideKeyboard(this)

    /**
     * The values callers put in the TYPE extra, as ProfileActivity does.
     */
    companion object {
        const val TYPE_NAME = "NAME"
        const val TYPE_EMAIL = "EMAIL"
        const val TYPE_PHONE = "PHONE"
    }
}
