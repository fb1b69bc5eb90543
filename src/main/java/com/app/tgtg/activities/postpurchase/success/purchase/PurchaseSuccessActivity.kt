package com.app.tgtg.activities.postpurchase.success.purchase

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.activity.BaseActivity
import app.checkout.SwitchingObserver
import app.config.ConfigRepository
import app.postpurchase.share.PurchaseSuccessViewModel
import app.session.Session
import app.sharing.ShareHelper
import app.sharing.startShare
import app.ui.listeners.ButtonClickDispatcher
import com.app.tgtg.R
import com.app.tgtg.services.sharing.bindShareButtons
import com.facebook.CallbackManager
import receipt.ReceiptRepository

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
        bindShareButtons(ButtonClickDispatcher(this, 2))
        // Done: the phone explanation while the user has no phone number, then the order's receipt.
        findViewById<View>(R.id.btnPositive).setOnClickListener {
            ReceiptRepository(this, intent.getStringExtra("orderId"))
                .navigateToNext(arrayListOf<String>().apply { if (Session.user.phoneNumber.isNullOrEmpty()) add("PHONE_EXPLANATION") }, true)
        }
        findViewById<View>(R.id.btnNegative).setOnClickListener { finish() }
        // The paid-with method was saved: after a moment only the done button is left.
        SwitchingObserver(this, 4).onChanged(intent.getBooleanExtra("paymentSaved", false))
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
    }
}
