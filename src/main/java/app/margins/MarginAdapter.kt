package app.margins

import android.view.View
import app.activity.BaseActivity
import io.reactivex.functions.Consumer

/**
 * Applies each change of the window insets: the top inset pads the views, the bottom inset pads
 * the targets.
 */
class MarginAdapter(private val views: Array<View>, private val targets: Array<View>) : Consumer<Any> {
    override fun accept(value: Any) {
        val offset = value as BaseActivity.MarginOffset
        for (view in views) view.setPadding(view.paddingLeft, view.paddingTop + offset.deltaTop, view.paddingRight, view.paddingBottom)
        for (target in targets) target.setPadding(target.paddingLeft, target.paddingTop, target.paddingRight, target.paddingBottom + offset.deltaBottom)
    }
}
