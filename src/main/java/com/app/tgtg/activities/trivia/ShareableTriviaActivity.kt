/*
 * Shows a trivia fact card with share buttons for it. onCreate first gives the share view model a
 * ShareHelper, the card image's URI and a Facebook CallbackManager, and then binds the buttons.
 * The trivia view model is seeded from the TRIVIA_INDEX extra only while it holds no trivia. The
 * fact text is FACTS at the trivia category's ordinal, so FACTS must follow that enum's order.
 * isSharing is cleared when a share intent arrives, just before it starts, and when a share dialog
 * is cancelled.
 */
package com.app.tgtg.activities.trivia

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.activity.BaseActivity
import app.activity.setToolbar
import app.checkout.observers.LiveDataObserver
import app.injection.MultiActionClickListener
import app.sharing.ShareHelper
import app.sharing.startShare
import app.trivia.TriviaShareViewModel
import app.trivia.TriviaViewModel
import com.app.tgtg.R
import com.app.tgtg.model.remote.trivia.Trivia
import com.app.tgtg.services.sharing.bindShareButtons
import com.facebook.CallbackManager

/** A food-waste fact as a picture, with one button per app to share it to. */
class ShareableTriviaActivity : BaseActivity(), DialogInterface.OnCancelListener {
    val viewModel by lazy { ViewModelProvider(this).get(TriviaShareViewModel::class.java) }
    /**
     * Another name for viewModel, the same instance.
     */
    val shareViewModel get() = viewModel
    private val triviaViewModel by lazy { ViewModelProvider(this).get(TriviaViewModel::class.java) }
    /**
     * Lazy because findViewById only finds the progress view after setContentView.
     */
    val progressOverlay by lazy { ProgressOverlay(findViewById(R.id.pbSharing)) }

    /** The progress shown over the share buttons while a share starts. */
    class ProgressOverlay(private val progress: View) {
        /**
         * Only the progress view's visibility changes.
         */
        fun show(container: View) {
            progress.visibility = View.VISIBLE
        }

        fun hide() {
            progress.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shareable_trivia_view)
        setToolbar(R.string.screens_trivia_title)
        val helper = ShareHelper(this)
        viewModel.shareData = helper
        viewModel.imageUri = helper.getDrawableUri(R.drawable.screens_trivia_card)
        viewModel.callbackManager = CallbackManager.Factory.create()
        // The share view model is filled in first, so its helper, image and callback manager are
        // set before any button can be tapped.
        bindShareButtons(MultiActionClickListener(this, 5))
        viewModel.isSharing.observe(this, LiveDataObserver(this, 8))
        // The fact and its picture, by the "TRIVIA_INDEX" extra.
        triviaViewModel.trivia.observe(this) { findViewById<TextView>(R.id.tvTrivia).text = getString(FACTS[(it as Trivia).category.ordinal]) }
        triviaViewModel.imageUri.observe(this) { findViewById<ImageView>(R.id.ivTrivia).setImageURI(it as Uri) }
        // A recreated activity gets the existing view model, which still holds its trivia, so the
        // extra is only read on the first creation; without the extra, index 0 is used.
        if (triviaViewModel.trivia.value == null) {
            triviaViewModel.trivia.value = Trivia.getTrivia(intent.getIntExtra("TRIVIA_INDEX", 0))
            triviaViewModel.imageUri.value = viewModel.imageUri
        }
        // isSharing is reset before the share starts, so the flag does not stay set while the user
        // is in the other app.
        viewModel.shareIntent.observe(this) {
            viewModel.isSharing.value = false
            startShare(it)
        }
    }

    /** A share dialog closed without sharing. */
    override fun onCancel(dialog: DialogInterface?) {
        // Without this reset, isSharing would stay true after a dismissed dialog.
        viewModel.isSharing.value = false
    }

    companion object {
        const val INIT_FLAG = 0
        /** The fact of each trivia category. */
        val FACTS = intArrayOf(R.string.trivia_default, R.string.trivia_food_waste, R.string.trivia_climate, R.string.trivia_savings)
    }
}
