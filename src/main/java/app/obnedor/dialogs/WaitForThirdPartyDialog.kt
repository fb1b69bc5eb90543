/*
 * A full-screen, non-cancelable dialog shown while a third-party payment is pending. The "logo"
 * and "name" arguments are resource ids that fill the logo and description texts, and their views
 * turn invisible when a key is absent. Arguments must be set, or requireArguments throws. The
 * cancel button opens a ConfirmPopupBuilder popup anchored to this view. Its negative button runs
 * CancelThirdPartyAction with the "orderId" argument, which notifies the listener or host and
 * dismisses this dialog.
 */
package app.obnedor.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.animation.AnimationLoadListener
import app.composition.CompositionFactory
import app.obnedor.databinding.WaitForThirdPartyBinding
import app.utils.onClick
import com.app.tgtg.R

class WaitForThirdPartyDialog : DialogFragment() {

    /**
     * Assigned in onCreateView, so it is usable only from then on.
     */
    private lateinit var binding: WaitForThirdPartyBinding

    /**
     * When this is null, CancelThirdPartyAction falls back to handling based on the host activity.
     */
    var listener: ThirdPartyCancelListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.full_screen_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.wait_for_third_party_view, container, false)
        binding = WaitForThirdPartyBinding.bind(view)
        return view
    }

    /**
     * The size is applied in onStart, once the dialog's window exists, and the !! expects a window
     * to be present.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            it.window!!.setLayout(width, height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.setWindowAnimations(R.style.waiting_third_party_popup_animation)
        // Back presses and outside touches cannot close the dialog, so it closes only through the
        // cancel flow.
        isCancelable = false

        if (requireArguments().containsKey("logo")) {
            val logo = requireArguments().getInt("logo", R.drawable.card_outline)
            binding.paymentLogo.setImageResource(logo)
        } else {
            binding.paymentLogo.visibility = View.INVISIBLE
        }

        if (requireArguments().containsKey("name")) {
            // The name's text fills the format placeholder of both description strings.
            val name = requireContext().getString(requireArguments().getInt("name"))
            val descMiddle = requireContext().getString(R.string.waiting_third_party_description_middle)
            val descriptionMiddleText = String.format(descMiddle, name)
            val descBottom = requireContext().getString(R.string.waiting_third_party_description_bottom)
            val descriptionBottomText = String.format(descBottom, name)

            binding.descriptionMiddle.text = descriptionMiddleText
            binding.descriptionBottom.text = descriptionBottomText
        } else {
            binding.descriptionMiddle.visibility = View.INVISIBLE
            binding.descriptionBottom.visibility = View.INVISIBLE
        }

        // The animation listener receives this dialog.
        CompositionFactory.fromAsset(context, "logo_animation.json")
                .addListener(AnimationLoadListener(this))

        // May be null, and is passed unchanged to the cancel action.
        val orderId = requireArguments().getString("orderId")
        binding.btnCancel.onClick {
            // Recomputed on each click from the same arguments. Without a name, the popup
            // description string is used unformatted.
            val name = if (requireArguments().containsKey("name")) {
                val name = requireContext().getString(requireArguments().getInt("name"))
                String.format(getString(R.string.waiting_third_party_popup_description), name)
            } else {
                getString(R.string.waiting_third_party_popup_description)
            }
            // The positive button runs EmptyAction. The negative button, through setCancelAction,
            // runs CancelThirdPartyAction.
            ConfirmPopupBuilder(requireActivity())
                    .setAnchorView(requireView())
                    .setAnimated()
                    .setTitle(R.string.waiting_third_party_popup_title)
                    .apply { message = name }
                    .setPositiveText(R.string.waiting_third_party_popup_positive_btn)
                    .setPositiveAction(EmptyAction)
                    .setNegativeText(R.string.waiting_third_party_popup_negative_btn)
                    .setCancelAction(CancelThirdPartyAction(this, orderId))
                    .show()
        }
    }

    /**
     * Receives the order id once the user confirms cancelling.
     */
    interface ThirdPartyCancelListener {
        fun onCancel(orderId: String?)
    }
}
