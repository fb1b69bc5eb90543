package app.activity

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.app.tgtg.R

/** Titles the screen's toolbar with [title]; its back arrow runs [onBack], by default Back. */
fun Activity.setToolbar(@StringRes title: Int, onBack: View.OnClickListener = View.OnClickListener { onBackPressed() }) {
    findViewById<TextView>(R.id.tvToolbarTitle).setText(title)
    findViewById<View>(R.id.ivToolbarBack).setOnClickListener(onBack)
}
