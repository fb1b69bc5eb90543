/*
 * Activity extension properties for the generic input layout; each access calls findViewById
 * again, so no view is cached.
 */
package kotlinx.android.synthetic.main.generic_input_template

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.app.tgtg.R

// Views of layout generic_input_template, as the retired kotlin-android-extensions plugin exposed them.
val Activity.tvToolbarTitle: TextView get() = findViewById(R.id.tvToolbarTitle)
/**
 * Read by the hidden-store unlock code and the keyboard runnable for the typed code.
 */
val Activity.textField: EditText get() = findViewById(R.id.textField)
val Activity.description: TextView get() = findViewById(R.id.description)
val Activity.btnContinue: View get() = findViewById(R.id.btnContinue)
val Activity.ivToolbarBack: View get() = findViewById(R.id.ivToolbarBack)
val Activity.tvError: TextView get() = findViewById(R.id.tvError)
