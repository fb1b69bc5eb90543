package databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.app.tgtg.R

/** The views of the recommendation screen that handlers reach: its toolbar and its save button. */
class ActivityRecommendationBinding(@JvmField val toolbar: Toolbar, @JvmField val btnPositive: Button) {
    class Toolbar(@JvmField val toolbar: LinearLayout)

    companion object {
        @JvmStatic fun bind(root: View) =
            ActivityRecommendationBinding(Toolbar(root.findViewById(R.id.toolbar)), root.findViewById(R.id.btnPositive))
    }
}
