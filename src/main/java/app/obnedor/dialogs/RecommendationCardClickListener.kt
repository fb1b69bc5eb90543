/*
 * Singleton click listener that finds the hosting activity from the view's context, which must be
 * a BaseActivity. It starts RecommendationActivity with IS_FROM_DISCOVER set, for a result with
 * request code 656, and slides it in from the right.
 */
package app.obnedor.dialogs

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.recommendation.RecommendationActivity

object RecommendationCardClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(view.context) as app.activity.BaseActivity
        val intent = Intent(activity, RecommendationActivity::class.java)
        intent.putExtra("IS_FROM_DISCOVER", true)
        activity.startActivityForResult(intent, 656)
        activity.overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
    }
}
