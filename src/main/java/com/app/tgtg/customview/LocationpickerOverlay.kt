package com.app.tgtg.customview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.obnedor.dialogs.GoogleOverlayAnimatorListener
import app.obnedor.dialogs.HuaweiOverlayAnimatorListener
import app.obnedor.dialogs.OverlayAnimatorListener

/**
 * The circle over a location picker's map (the maps are stand-ins). Its radius grows with
 * [animationValue] from 0 to 1 and shrinks by [distanceOffset] while the distance changes.
 */
abstract class LocationpickerOverlay(context: Context, attrs: AttributeSet?, private val kind: Int) : View(context, attrs) {
    var animationValue = 0f
    var animationStarted = false
    @JvmField var distanceOffset = 0f
    @JvmField var settled = true
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x5500615F }

    /** Runs a 300 ms animation from 0 to 1 through the listener [listener] makes for it. */
    protected fun animateOverlay(listener: (ValueAnimator) -> ValueAnimator.AnimatorUpdateListener) =
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener(listener(this))
            duration = 300
            start()
        }

    /** Grows the circle again after the map moved. */
    abstract fun onMapMoved()

    /** While the distance changes the circle is unsettled; when it ends, it animates back in. */
    fun setChangingDistance(changing: Boolean) {
        settled = !changing
        if (!changing) animateOverlay { OverlayAnimatorListener(this, it, kind) }
    }

    override fun onDraw(canvas: Canvas) {
        val radius = (minOf(width, height) / 2f - distanceOffset) * animationValue
        canvas.drawCircle(width / 2f, height / 2f, radius.coerceAtLeast(0f), paint)
    }
}

class LocationpickerOverlayGoogle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LocationpickerOverlay(context, attrs, 0) {
    override fun onMapMoved() {
        animateOverlay { GoogleOverlayAnimatorListener(this, it) }
    }
}

class LocationpickerOverlayHuawei @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LocationpickerOverlay(context, attrs, 1) {
    override fun onMapMoved() {
        animateOverlay { HuaweiOverlayAnimatorListener(this, it) }
    }
}
