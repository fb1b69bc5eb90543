package listeners

import android.widget.CompoundButton
import com.app.tgtg.activities.filter.FilterActivity

/** Keeps the edited filter's hide-sold-out flag in step with its check box. */
class HideSoldOutListener(private val activity: FilterActivity, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        activity.getViewModel().filter.hideSoldOut = checked
    }
}
