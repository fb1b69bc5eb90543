package com.app.tgtg.activities.trivia

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.activity.BaseActivity
import app.injection.MultiActionClickListener
import app.sharing.ShareHelper
import app.trivia.TriviaShareViewModel
import com.app.tgtg.R
import com.app.tgtg.services.sharing.SharingButtonTag
import com.facebook.CallbackManager

/** A food-waste fact as a picture, with one button per app to share it to. */
class ShareableTriviaActivity : BaseActivity(), DialogInterface.OnCancelListener {
    val viewModel by lazy { ViewModelProvider(this).get(TriviaShareViewModel::class.java) }
    val shareViewModel get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shareable_trivia_view)
        findViewById<TextView>(R.id.tvToolbarTitle).setText(R.string.screens_trivia_title)
        findViewById<View>(R.id.ivToolbarBack).setOnClickListener { onBackPressed() }
        val helper = ShareHelper(this)
        viewModel.shareData = helper
        viewModel.imageUri = helper.getDrawableUri(R.drawable.screens_trivia_card)
        viewModel.callbackManager = CallbackManager.Factory.create()
        mapOf(
            R.id.btnInstagram to SharingButtonTag.INSTAGRAM, R.id.btnFacebook to SharingButtonTag.FACEBOOK,
            R.id.btnSnapchat to SharingButtonTag.SNAPCHAT, R.id.btnTwitter to SharingButtonTag.TWITTER,
            R.id.btnOther to SharingButtonTag.OTHER,
        ).forEach { (id, tag) ->
            findViewById<View>(id).run {
                this.tag = tag
                setOnClickListener(MultiActionClickListener(this@ShareableTriviaActivity, 5))
            }
        }
        viewModel.isSharing.observe(this) {
            findViewById<View>(R.id.pbSharing).visibility = if (it == true) View.VISIBLE else View.GONE
        }
        viewModel.shareIntent.observe(this) {
            viewModel.isSharing.value = false
            try {
                startActivity(it)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, R.string.screens_share_app_missing, Toast.LENGTH_LONG).show()
            }
        }
    }

    /** A share dialog closed without sharing. */
    override fun onCancel(dialog: DialogInterface?) {
        viewModel.isSharing.value = false
    }

    companion object {
        const val INIT_FLAG = 0
    }
}
