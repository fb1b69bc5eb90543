/*
 * A post-purchase dialog that implements DialogView in a vertical layout inflated from
 * opt_in_view. A DialogPresenter pushes the header, description, image, animation and button texts
 * in through the setters. Both button clicks are passed back to it. setPresenter must be called
 * before the first click, or the lateinit property throws UninitializedPropertyAccessException.
 */
package com.app.tgtg.activities.optin

import android.content.Context
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.DialogPresenter
import app.dialog.DialogView
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R

/** A post-purchase explanation: header, text, picture and two buttons that go to the presenter. */
class OptInView(context: Context) : LinearLayout(context), DialogView {
    @JvmField val animation: LottieAnimationView
    @JvmField val btnNegative: Button
    private lateinit var presenter: DialogPresenter

    init {
        orientation = VERTICAL
        inflate(context, R.layout.opt_in_view, this)
        animation = findViewById(R.id.animation)
        btnNegative = findViewById(R.id.btnNegative)
        // Reads presenter at click time, not here, so the presenter can be set after the view is
        // built.
        btnNegative.setOnClickListener { presenter.onNegativeClicked() }
        findViewById<Button>(R.id.btnPositive).setOnClickListener { presenter.onPositiveClicked() }
    }

    override fun setPresenter(presenter: DialogPresenter) {
        this.presenter = presenter
    }

    override fun setAnimation(animation: String) {
        // Set before loading, so a failed animation goes to this empty listener and is ignored.
        this.animation.setFailureListener { }
        this.animation.setAnimation(animation)
    }

    /**
     * The Int values are string or drawable resource ids, not literal text.
     */
    override fun setDescription(description: Int) = findViewById<TextView>(R.id.tvDescription).setText(description)
    override fun setHeader(header: Int) = findViewById<TextView>(R.id.tvHeader).setText(header)
    override fun setImage(image: Int) = findViewById<ImageView>(R.id.ivImage).setImageResource(image)
    override fun setNegativBtnText(negativeBtnText: Int) = btnNegative.setText(negativeBtnText)
    override fun setPositiveBtnText(positiveBtnText: Int) = findViewById<Button>(R.id.btnPositive).setText(positiveBtnText)
}
