package app.orderview

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

/** Order screen actions by [kind]; 3: the dim layer has faded out, so it stops covering the screen. */
class OrderViewCallback(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (target as OrderActivity).findViewById<View>(R.id.dimView).visibility = View.GONE
    }
}
