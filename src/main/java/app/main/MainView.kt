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
}
