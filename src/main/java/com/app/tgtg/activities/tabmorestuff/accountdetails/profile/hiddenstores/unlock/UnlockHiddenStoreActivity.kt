/*
 * Shows a single text field where the user enters a code to unlock a hidden store, prefilled from
 * the launching intent's "code" extra when one is present. onCreate fills the generic input layout
 * and hands the continue button, keyboard action and text changes to listener objects built around
 * this activity. onResume raises the keyboard after a short delay, and showError lets those
 * collaborators put a message under the field. When this activity is the task root, back opens
 * HiddenStoresActivity instead of only closing the screen.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.activity.viewModels
import app.activity.BaseActivity
import app.adapters.ClickListenerAdapter
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity
import hiddenstore.ContinueClickListener
import hiddenstore.EditorActionListener
import hiddenstore.UnlockHiddenStoreViewModel
import keyboard.ShowKeyboardRunnable
import kotlinx.android.synthetic.main.generic_input_template.*
import textinput.TextChangedCallback
import toolbar.ToolbarBackAction
import utils.TextWatcherAdapter
import utils.hideKeyboard
import utils.setClickListener
import utils.setStatusBarColor

class UnlockHiddenStoreActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    val viewModel: UnlockHiddenStoreViewModel by viewModels(factoryProducer = { defaultViewModelProviderFactory })
    var textWatcherAdded = false

    public override fun onBackPressed() {
        // With no activity beneath this one in the task, plain back handling would leave it empty,
        // so the list screen is started with SHOW_UNLOCK_SUCCESS set to false.
        if (isTaskRoot) {
            Intent(this, HiddenStoresActivity::class.java).run {
                putExtra("SHOW_UNLOCK_SUCCESS", false)
                startActivity(this)
            }
            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        } else {
            super.onBackPressed()
        }
        // Runs on both paths. The keyboard is then hidden and finish is called, even when
        // super.onBackPressed has already finished the activity.
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        val activity = this
        hideKeyboard(activity)
        finish()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(1)
        setContentView(R.layout.generic_input_template)
        setStatusBarColor(getWindow(), this, android.R.color.white)
        // Starts empty, so the field is blank when no "code" extra was passed.
        var code: String? = ""
        if (intent.hasExtra("code")) {
            code = intent.getStringExtra("code")
        }
        tvToolbarTitle.setText(R.string.unlock_hidden_store_header)
        textField.setText(code)
        textField.setHint(R.string.unlock_hidden_store_hint)
        description.setText(R.string.unlock_hidden_store_description)
        // Plain text without suggestions
        textField.setInputType(524289)
        textField.setFocusable(true)
        textField.setFocusableInTouchMode(true)
        btnContinue.setClickListener(ContinueClickListener(this))
        ivToolbarBack.setOnClickListener(ClickListenerAdapter(ToolbarBackAction(this, 6)))
        textField.setOnEditorActionListener(EditorActionListener(this))
        // Adds one text watcher per activity instance. The flag is never cleared in this class, so
        // a second onCreate on the same object would not stack a duplicate watcher.
        if (!this.textWatcherAdded) {
            this.textWatcherAdded = true
            textField.addTextChangedListener(TextWatcherAdapter(TextChangedCallback(this, 6)))
        }
        emitContentMargins()
    }

    public override fun onResume() {
        super.onResume()
        // The no-argument Handler posts to the calling thread's looper, here the main thread. The
        // keyboard runnable fires 500 ms after every resume, not only the first.
        Handler().postDelayed(ShowKeyboardRunnable(this, 10), 500)
    }

    /**
     * Sets the text and makes the label visible. Nothing in this class hides the label again.
     */
    public final fun showError(resid: Int) {
        tvError.setText(resid)
        tvError.setVisibility(View.VISIBLE)
    }
}
