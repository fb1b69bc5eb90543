package app.main

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.app.tgtg.R

/** Root view of the main screen, which holds the bottom navigation bar. */
class MainView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** Height of the bottom navigation bar in pixels, 0 before it is laid out. */
    val bottomNavViewHeight: Int
        get() = findViewById<View>(R.id.bottomNavigationBar)?.height ?: 0

    /** The update service of the screen that holds this view. */
    val updateManager get() = (context as app.activity.BaseActivity).updateManager

    /** Once shown, asks the store for an update and starts a flexible one when there is one. */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateManager.requestUpdateInfo().addListener(app.tasks.TaskRunners.main) { app.adapters.CallbackAdapter(this, 0).onSuccess(it) }
    }
}
