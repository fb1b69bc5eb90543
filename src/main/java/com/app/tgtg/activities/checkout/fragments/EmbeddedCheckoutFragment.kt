package com.app.tgtg.activities.checkout.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.checkout.MultiScreenClickListener
import app.checkout.ViewClickDispatcher
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The checkout sheet of an item, in steps: 1 shows the item, 2 the payment. */
class EmbeddedCheckoutFragment : BottomSheetDialogFragment() {
    var item: Item? = null

    @JvmField
    var step = 1

    @JvmField
    var lastStepTime = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.checkout_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tvTitle).text = item?.information?.name
        view.findViewById<View>(R.id.btnContinue).setOnClickListener(ViewClickDispatcher(this, 0))
        view.findViewById<View>(R.id.btnBack).setOnClickListener(MultiScreenClickListener(this, 0))
        setStep(step)
    }

    /** Makes [step] the current step and shows its part of the sheet. */
    fun setStep(step: Int) {
        this.step = step
        view?.run {
            findViewById<View>(R.id.llStep1).visibility = if (step == 1) View.VISIBLE else View.GONE
            findViewById<View>(R.id.llStep2).visibility = if (step == 2) View.VISIBLE else View.GONE
        }
    }

    /** Goes to the step the user picked, noting when. */
    fun selectStep(step: Int) {
        lastStepTime = System.currentTimeMillis()
        setStep(step)
    }

    companion object {
        @JvmStatic
        fun newInstance(item: Item, enterFrom: String?, returnUrl: String) = EmbeddedCheckoutFragment().apply {
            this.item = item
            arguments = Bundle().apply {
                putString("ENTER_FROM", enterFrom)
                putString("RETURN_URL", returnUrl)
            }
        }
    }
}
