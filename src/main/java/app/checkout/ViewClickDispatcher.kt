/*
 * Routes clicks from several screens through one listener. The integer actionId fixed at
 * construction selects a branch, and target, typed Any, is cast to the class that branch needs. A
 * wrong pairing therefore fails with ClassCastException on the first click, not at construction.
 * Branches go back, dismiss dialogs or popups, move an embedded checkout to step 2, flip a
 * hidden-stores filter, open privacy confirmations or an email popup, show the marketing consent
 * category, or count taps that open a server-selection popup.
 */
package app.checkout

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.model.TrackingConsentCategory
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.model.TrackingConsentDescription
import app.callbacks.DataRequestPositiveHandler
import app.callbacks.DeleteAccountClickHandler
import app.callbacks.EmailConfirmClickHandler
import app.callbacks.DismissListener
import app.adapters.ClickListenerAdapter
import app.obnedor.dialogs.ConfirmPopupBuilder
import app.obnedor.dialogs.DebugMenuTrigger
import app.obnedor.dialogs.ServerListLoadContinuation
import app.adapters.SharedFunctions
import app.utils.ErrorUtils
import app.host.ActivityHostFragment
import app.host.PopupCancelAction
import app.host.PopupDismissAction
import app.navigation.NavigationFragment
import app.callbacks.DebugConfirmAction
import app.clicks.DebugCancelAction
import app.session.Session
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click listener shared by several screens; [actionId] selects the action
 * that is run on [target].
 */
class ViewClickDispatcher(
    private val target: Any,
    private val actionId: Int,
) : View.OnClickListener {

    /**
     * Ids 0 through 8 each have their own branch. Any other id, negative ones included, reaches
     * the tap counter, which casts target to DebugMenuTrigger.
     */
    override fun onClick(v: View) {
        when (actionId) {
            0 -> (target as EmbeddedCheckoutFragment).setStep(2)
            1 -> (target as ActivityHostFragment).activity.onBackPressed()
            2 -> (target as Dialog).dismiss()
            3 -> (target as NavigationFragment).navigation.handleBack()
            4 -> (target as PopupWindow).dismiss()
            5 -> (target as ProfileActivity).onBackPressed()
            6 -> {
                val viewModel = (target as HiddenStoresActivity).viewModel()
                val currentFilter = viewModel.filterLiveData().value
                // This toggles the filter: 0 becomes 1, any other value (1, or say 5) becomes 0,
                // and an unset null value starts at 0.
                viewModel.filterLiveData().value = if (currentFilter != null) {
                    if (currentFilter == 0) 1 else 0
                } else {
                    0
                }
            }
            7 -> {
                val activity = (target as PrivacyActionActivity)
                val viewModel = activity.viewModel()
                // isDeleteAccount picks the flow. Deletion gets a warning-styled confirmation
                // whose positive action is DeleteAccountClickHandler. Otherwise a data request
                // follows, which first needs an email that ErrorUtils accepts.
                if (viewModel.isDeleteAccount) {
                    val popup = ConfirmPopupBuilder(activity)
                    popup.setTitle(R.string.privacy_delete_account_popup_title)
                    popup.setMessage(R.string.privacy_delete_account_popup_description)
                    popup.setPositiveText(R.string.privacy_delete_account_popup_positive_button)
                    popup.setNegativeText(R.string.privacy_delete_account_popup_negative_button)
                    popup.setPositiveBackground(R.drawable.button_primary_warning_bg_states)
                    popup.setPositiveAction(DeleteAccountClickHandler(activity))
                    popup.show()
                } else {
                    // The email comes from the current session user and is checked on every click,
                    // so a rejected address always leads to the entry popup.
                    val email = Session.instance.currentUser().email
                    if (!ErrorUtils.isValidEmail(email)) {
                        val emailValidator = SharedFunctions.EMAIL_VALIDATOR
                        val inflater = activity.getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE,
                        ) as LayoutInflater
                        // No parent is passed, so the popup's size comes from the PopupWindow
                        // arguments: full width, with a height that wraps the content.
                        val popupView = inflater.inflate(R.layout.email_confirm_popup, null)
                        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        val confirmButton = popupView.findViewById<Button>(R.id.btnPositive)
                        val cancelButton = popupView.findViewById<Button>(R.id.btnNegative)
                        val emailField = popupView.findViewById<EditText>(R.id.etEmail)
                        val errorView = popupView.findViewById<TextView>(R.id.tvError)
                        val outside = popupView.findViewById<View>(R.id.clPopupExterior)
                        // The exterior area, confirm button and cancel button each get a
                        // ClickListenerAdapter around a handler that holds this popupWindow. The
                        // confirm handler also receives the email field, the validator and the
                        // error view.
                        outside.setOnClickListener(ClickListenerAdapter(PopupDismissAction(popupWindow, 8)))
                        confirmButton.setOnClickListener(
                            ClickListenerAdapter(
                                EmailConfirmClickHandler(activity, emailField, emailValidator, errorView, popupWindow),
                            ),
                        )
                        cancelButton.setOnClickListener(ClickListenerAdapter(PopupCancelAction(popupWindow, 8)))
                        // Focusable so the email field can take keyboard input; the popup resizes
                        // instead of being covered by the keyboard.
                        popupWindow.isFocusable = true
                        // SOFT_INPUT_ADJUST_RESIZE takes effect together with isFocusable, which
                        // is set just above and before the popup is shown.
                        popupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                        // The popup is centred in the window of the activity's root layout.
                        popupWindow.showAtLocation(activity.findViewById<ConstraintLayout>(R.id.root), Gravity.CENTER, 0, 0)
                        val imm = activity.getSystemService(
                            Context.INPUT_METHOD_SERVICE,
                        ) as InputMethodManager
                        // The keyboard is requested only after showAtLocation, once the focusable
                        // popup holding the email field exists.
                        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
                        popupWindow.setOnDismissListener(DismissListener(activity, 0))
                        ErrorUtils.stylePopupWindow(popupWindow)
                    } else {
                        val popup = ConfirmPopupBuilder(activity)
                        popup.setTitle(R.string.privacy_request_data_popup_description)
                        // The session address becomes the message under the request-data title,
                        // and !! throws if it is null.
                        popup.messageText = email!!
                        popup.setPositiveText(R.string.privacy_request_data_popup_positive_button)
                        popup.setNegativeText(R.string.privacy_request_data_popup_negative_button)
                        popup.setPositiveAction(DataRequestPositiveHandler(activity))
                        popup.show()
                    }
                }
            }
            // The marketing category is built fresh on each click: the key "MARKETING", a header
            // and a detail string, and two descriptions with two bullets each. It is then handed
            // to the activity to display.
            8 -> {
                (target as TrackingConsentActivity).showCategory(
                    TrackingConsentCategory(
                        "MARKETING",
                        R.string.privacy_tracking_consent_marketing_header,
                        R.string.privacy_tracking_consent_marketing_detail_description,
                        listOf(
                            TrackingConsentDescription(
                                R.string.privacy_tracking_consent_marketing_description_1,
                                listOf(
                                    R.string.privacy_tracking_consent_marketing_description_1_bullet_1,
                                    R.string.privacy_tracking_consent_marketing_description_1_bullet_2,
                                ),
                            ),
                            TrackingConsentDescription(
                                R.string.privacy_tracking_consent_marketing_description_2,
                                listOf(
                                    R.string.privacy_tracking_consent_marketing_description_2_bullet_1,
                                    R.string.privacy_tracking_consent_marketing_description_2_bullet_2,
                                ),
                            ),
                        ),
                    ),
                )
            }
            else -> {
                val trigger = (target as DebugMenuTrigger)
                // For example, a first tap at 10000 ms sets lastTapTime to 10000 and the count to
                // 1. Taps at 11000 and 12900 raise the count to 3. A tap at 13500 comes 3500 ms
                // after 10000, so it restarts the series at 1 with lastTapTime 13500. A
                // lastTapTime of 0 counts as never tapped.
                val now = System.currentTimeMillis()
                // Taps count as a series while each comes within 3 seconds of the first one
                if (trigger.lastTapTime == 0L || now - trigger.lastTapTime > 3000L) {
                    trigger.lastTapTime = now
                    trigger.tapCount = 1
                } else {
                    trigger.tapCount++
                }

                // Only the exact seventh tap opens the popup. Later taps in the same series push
                // the count past 7 and do nothing until a series restarts.
                if (trigger.tapCount == 7) {
                    val anchorView = trigger.anchorView
                    val inflater = trigger.activity.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE,
                    ) as LayoutInflater
                    val view = inflater.inflate(R.layout.debug_build_pop_up, null)
                    // The inflated view is stored on the trigger first, and the window and
                    // controls are built only when it is non-null.
                    trigger.popupView = view
                    if (view != null) {
                        // This window wraps its content in width and fills the parent in height,
                        // the reverse of the email popup.
                        trigger.popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        val root = trigger.popupView!!
                        trigger.confirmButton = root.findViewById<Button>(R.id.btnConfirm)
                        trigger.cancelButton = root.findViewById<Button>(R.id.btnCancel)
                        // The buttons and the server selector are kept on the trigger, because
                        // ServerListLoadContinuation and both button actions receive only the
                        // trigger.
                        trigger.serverSelector = root.findViewById<RadioGroup>(R.id.rgServerSelector)
                        val activity = trigger.activity
                        // The server list loads in a coroutine only when the activity is itself a
                        // CoroutineScope. Otherwise the selector stays as inflated.
                        if (activity is CoroutineScope) {
                            activity.launch(block = ServerListLoadContinuation(trigger))
                        }
                        trigger.confirmButton?.setOnClickListener(
                            ClickListenerAdapter(DebugConfirmAction(trigger, 8)),
                        )
                        trigger.cancelButton?.setOnClickListener(
                            ClickListenerAdapter(DebugCancelAction(trigger, 12)),
                        )
                        // Focusability is set before showAtLocation so that it applies to this
                        // showing.
                        trigger.popupWindow!!.isFocusable = true
                        // Centred in the window of the trigger's anchor view.
                        trigger.popupWindow!!.showAtLocation(anchorView, Gravity.CENTER, 0, 0)
                        ErrorUtils.stylePopupWindow(trigger.popupWindow!!)
                    }
                }
            }
        }
    }
}
