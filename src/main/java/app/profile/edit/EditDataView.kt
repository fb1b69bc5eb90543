/*
 * Hosts a single-field profile editing screen that a presenter drives through the EditView
 * methods. The presenter sets the title, label, input type and text, and can reveal a dial code
 * field, a country list, a verify-email block or a remove-phone item. It reads the entered values
 * back on save. Widgets are looked up by id on every call rather than cached, so each method works
 * on the current inflated layout. Taps and edits go through listener objects built in init, each
 * holding this view, while the verify-email button calls the presenter directly.
 */
package app.profile.edit

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapters.ClickListenerAdapter
import app.debug.ClearTextAction
import app.obnedor.dialogs.ConfirmPopupBuilder
import app.phone.RemoveNumberAction
import app.popup.SaveClickAction
import app.postpurchase.phone.EditorActionCallback
import app.textchange.TextChangeAction
import app.textstyle.applyStyle
import app.ui.listeners.ClickDispatcher
import utils.TextWatcherAdapter
import app.util.setOnClick
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.customview.MenuItemView
import com.app.tgtg.model.remote.Country

class EditDataView(context: Context) : ConstraintLayout(context), EditView {
    /**
     * The constructor throws ClassCastException unless the context is an EditDataActivity, which
     * is needed for margins, closing, window and result calls.
     */
    private val activity: EditDataActivity = context as EditDataActivity
    /**
     * Null until setPresenter runs; only the verify-email click reads it, through a safe call.
     */
    private var presenter: EditPresenter? = null

    private var currentText: String = ""
    private var currentDialCode: String = ""
    /**
     * Set by setCountries; getSelectedCountryIso depends on it being non-null.
     */
    private var countryAdapter: CountryAdapter? = null
    private var initialCountryIso: String = ""

    init {
        // Inflates the layout into this ConstraintLayout itself, so every findViewById below
        // searches its inflated children.
        inflate(activity, R.layout.edit_data_view, this)
        // Each click listener wraps an action object that receives this view and an integer code.
        findViewById<ImageView>(R.id.ivClear).setOnClickListener(ClickListenerAdapter(ClearTextAction(this, 11)))
        findViewById<ImageButton>(R.id.ibAction).setOnClickListener(ClickListenerAdapter(SaveClickAction(this, 7)))
        findViewById<MenuItemView>(R.id.miRemovePhoneNumber).setOnClickListener(ClickListenerAdapter(RemoveNumberAction(this, 14)))
        findViewById<ImageButton>(R.id.ivToolbarBack).setOnClickListener(ClickDispatcher(this, 5))

        findViewById<EditText>(R.id.etTextField).setOnEditorActionListener(
            EditorActionCallback(this, 1)
        )
        // One watcher instance is shared by the text field and the dial code field, so edits to
        // either run the same action.
        val watcher = TextWatcherAdapter(TextChangeAction(this, 4))
        findViewById<EditText>(R.id.etTextField).addTextChangedListener(watcher)
        findViewById<EditText>(R.id.etTextFieldDialCode).addTextChangedListener(watcher)
        // The save button starts hidden, although its click listener was already attached above.
        findViewById<ImageButton>(R.id.ibAction).visibility = GONE
    }
    override fun setPresenter(presenter: EditPresenter) {
        this.presenter = presenter
    }

    override fun setTitle(title: Int) {
        findViewById<TextView>(R.id.tvToolbarTitle).setText(title)
    }

    override fun setTextFieldLabel(label: Int) {
        findViewById<TextView>(R.id.tvTextFieldLabel).setText(label)
    }

    override fun setEnteredText(text: String) {
        currentText = text
        // Because the shared watcher is attached, this programmatic setText also runs the text
        // change action.
        findViewById<EditText>(R.id.etTextField).setText(text)
        // Puts the cursor after the last character, so for "Ann" it lands at index 3 and typing
        // continues at the end.
        findViewById<EditText>(R.id.etTextField).setSelection(text.length)
    }

    override fun setTextFieldType(type: Int) {
        findViewById<EditText>(R.id.etTextField).inputType = type
    }

    /**
     * Null text falls back to an empty string, so callers always get a String.
     */
    override fun getEnteredText() = findViewById<EditText>(R.id.etTextField).text?.toString() ?: ""

    /**
     * Throws NullPointerException if setCountries has not run or the adapter's selectedIso is
     * null.
     */
    override fun getSelectedCountryIso() = countryAdapter!!.selectedIso!!

    override fun getDialCode() = findViewById<EditText>(R.id.etTextFieldDialCode).text?.toString() ?: ""

    override fun setError(error: Int) {
        findViewById<TextView>(R.id.tvError).visibility = VISIBLE
        findViewById<TextView>(R.id.tvError).setText(error)
    }

    override fun setupCollapsingToolbar() {
        // Hands the toolbar and the country list to the activity to position; init has already
        // inflated both views.
        activity.applyMargins(findViewById<View>(R.id.toolbar), findViewById<ListView>(R.id.lvCountrySelector))
    }

    /**
     * Each call replaces the earlier adapter, which drops any previous selection state.
     */
    override fun setCountries(countries: ArrayList<Country>, selectedIso: String) {
        initialCountryIso = selectedIso
        countryAdapter = CountryAdapter(context, countries, selectedIso)

        val countrySelector = findViewById<ListView>(R.id.lvCountrySelector)
        countrySelector.adapter = countryAdapter
    }

    override fun setDialCode(dialCode: String) {
        // Normalizes to a leading plus: "31" becomes "+31", "+31" stays as is, and an empty string
        // becomes "+".
        currentDialCode = if (dialCode.startsWith("+")) dialCode else "+$dialCode"
        findViewById<EditText>(R.id.etTextFieldDialCode).setText(currentDialCode)
    }

    override fun showDialCodeField() {
        findViewById<EditText>(R.id.etTextFieldDialCode).visibility = VISIBLE
        findViewById<TextView>(R.id.tvCountryLabel).visibility = VISIBLE
    }

    override fun showCountrySelector() {
        findViewById<ListView>(R.id.lvCountrySelector).visibility = VISIBLE
    }

    override fun resetDialCode() {
        // Leaves only the plus sign, the same prefix setDialCode always produces.
        findViewById<EditText>(R.id.etTextFieldDialCode).setText("+")
    }

    override fun clearText() {
        findViewById<EditText>(R.id.etTextField).setText("")
    }

    override fun disableInput() {
        findViewById<EditText>(R.id.etTextField).isEnabled = false
        findViewById<EditText>(R.id.etTextFieldDialCode).isEnabled = false
    }

    override fun enableInput() {
        findViewById<EditText>(R.id.etTextField).isEnabled = true
        findViewById<EditText>(R.id.etTextFieldDialCode).isEnabled = true
    }

    override fun showToast(message: Int) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun closeScreen() {
        activity.close()
    }

    override fun hideSoftInput() {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    fun clearInputFocus() {
        findViewById<EditText>(R.id.etTextField).clearFocus()
        val rootView = this.rootView
        // The root must be focusable in touch mode for requestFocus to succeed; otherwise focus
        // would stay on the text field.
        rootView.isFocusableInTouchMode = true
        rootView.isFocusable = true
        rootView.requestFocus()
    }

    override fun finishWithResult() {
        // Skips setting the result and navigating back once the activity is finishing or
        // destroyed.
        if (!activity.isFinishing && !activity.isDestroyed) {
            // The result code is set before onBackPressed so that it is already in place when the
            // activity finishes.
            activity.setResult(1004)
            activity.onBackPressed()
        }
    }

    override fun showVerifyEmailButton() {
        findViewById<LinearLayout>(R.id.verifyEmailLayout).visibility = VISIBLE
        // The safe call means taps before setPresenter do nothing.
        findViewById<Button>(R.id.verifyEmailBtn).setOnClick { presenter?.onResendEmailClicked() }
    }

    override fun showVerifyEmailPopup() {
        // The cast cannot fail here, because the constructor already required the context to be an
        // EditDataActivity.
        ConfirmPopupBuilder(context as Activity).apply {
            title = R.string.profile_verify_email_popup_title
            message = R.string.profile_verify_email_popup_description
            positiveText = R.string.profile_verify_email_popup_btn_text
        }.show()
    }

    override fun hideTextInput() {
        findViewById<ConstraintLayout>(R.id.clTextInput).visibility = GONE
    }

    override fun showRemovePhoneNumber() {
        findViewById<MenuItemView>(R.id.miRemovePhoneNumber).visibility = VISIBLE
    }

    /**
     * Inner so that rows can pass the enclosing view to their click action; selectedIso holds the
     * ISO code to highlight.
     */
    inner class CountryAdapter(
        context: Context,
        val countries: ArrayList<Country>,
        var selectedIso: String?,
    ) : ArrayAdapter<Country>(context, 0, countries) {

        /**
         * Reuses convertView when given and only inflates item_country for new rows. The layout id
         * 0 passed to ArrayAdapter is never used, because this override does all inflation.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView
                ?: LayoutInflater.from(context).inflate(R.layout.item_country, parent, false)

            val country = countries[position]

            // A new listener is attached on every bind, so a recycled row always carries the
            // position it currently shows.
            view.setOnClickListener(ClickListenerAdapter(CountrySelectAction(this, position, this@EditDataView)))

            view.findViewById<TextView>(R.id.tvCountry).apply {
                text = country.displayName
                // Only the row whose iso equals selectedIso gets the bold green style. All others
                // get medium black, which also resets a recycled row that was highlighted before.
                applyStyle(if (country.iso == selectedIso) R.style.body_bold_green else R.style.body_medium_black)
            }

            view.findViewById<TextView>(R.id.tvCountry).text = country.displayName
            return view
        }
    }

    companion object {
        private const val DEFAULT_SELECTION = 0
    }
}
