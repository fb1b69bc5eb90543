// Shrinker name of the click wrapper that Material's Snackbar.setAction builds: the action runs,
// then the snackbar is dismissed.
package hf

import android.view.View
import com.google.android.material.snackbar.Snackbar

class g_2(private val snackbar: Snackbar, private val listener: View.OnClickListener) : View.OnClickListener {
    override fun onClick(view: View) {
        listener.onClick(view)
        snackbar.dismiss()
    }
}
