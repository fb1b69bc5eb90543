package com.app.tgtg.activities.postpurchase.success.purchase

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.activity.BaseActivity
import app.config.ConfigRepository
import app.postpurchase.share.PurchaseSuccessViewModel
import app.sharing.ShareHelper
import app.sharing.startShare
import app.ui.listeners.ButtonClickDispatcher
import com.app.tgtg.R
import com.app.tgtg.services.sharing.SharingButtonTag
import com.facebook.CallbackManager

/** Thanks the user after a purchase and offers to share it: Instagram, Facebook, Snapchat, Twitter or another app. */
class PurchaseSuccessActivity : BaseActivity(), DialogInterface.OnCancelListener {
    private val model by lazy { ViewModelProvider(this).get(PurchaseSuccessViewModel::class.java) }

    fun getViewModel() = model

    fun viewModel() = model

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.purchase_success_view)
        model.shareHelper = ShareHelper(this)
        model.configRepository = ConfigRepository()
        model.facebookHandler = CallbackManager.Factory.create()
        model.shareText = getString(R.string.purchase_success_share_text)
        mapOf(
            R.id.btnInstagram to SharingButtonTag.INSTAGRAM, R.id.btnFacebook to SharingButtonTag.FACEBOOK,
            R.id.btnSnapchat to SharingButtonTag.SNAPCHAT, R.id.btnTwitter to SharingButtonTag.TWITTER,
            R.id.btnOther to SharingButtonTag.OTHER,
        ).forEach { (id, tag) ->
            findViewById<View>(id).run {
                this.tag = tag
                setOnClickListener(ButtonClickDispatcher(this@PurchaseSuccessActivity, 2))
            }
        }
        findViewById<View>(R.id.btnPositive).setOnClickListener { finish() }
        findViewById<View>(R.id.btnNegative).setOnClickListener { finish() }
        // The paid-with method was saved: after a moment only the done button is left.
        androidx.lifecycle.MutableLiveData(intent.getBooleanExtra("paymentSaved", false)).observe(this, app.checkout.SwitchingObserver(this, 4))
        // errorState is what the Instagram choices set when their share starts.
        val progress = findViewById<View>(R.id.pbSharing)
        model.showLoading.observe(this) { progress.visibility = if (it == true) View.VISIBLE else View.GONE }
        model.errorState.observe(this) { progress.visibility = if (it == true) View.VISIBLE else View.GONE }
        model.shareIntent.observe(this) {
            onCancel(null)
            startShare(it)
        }
    }

    /** A share sheet or Facebook share ended without a share to start. */
    override fun onCancel(dialog: DialogInterface?) {
        model.showLoading.value = false
        model.errorState.value = false
    }

    companion object {
        const val INIT_FLAG = 0
        const val initMarker = 0
    }
}
