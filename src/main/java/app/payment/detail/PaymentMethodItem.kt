/*
 * List row for one saved payment method in a FastAdapter list. It is inflated from
 * item_saved_card, and its CardViewHolder looks up the row's views once per holder.
 */
package app.payment.detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.mikepenz.fastadapter.items.AbstractItem

class PaymentMethodItem(val paymentMethods: PaymentMethods) : AbstractItem<PaymentMethodItem.CardViewHolder>() {
    override fun bindView(viewHolder: CardViewHolder, payloads: List<Any>) {
        // Mirrors the adapter's selection state onto the row view.
        viewHolder.itemView.isSelected = isSelected
        // The title is set only when both paymentType and lastFourDigits are non-null; otherwise a
        // recycled holder keeps the text it showed before.
        if (paymentMethods.paymentType != null) {
            if (paymentMethods.lastFourDigits != null) {
                viewHolder.title.text = paymentMethods.lastFourDigits
            }
        }
    }

    override fun getViewHolder(v: View): CardViewHolder {
        return CardViewHolder(v)
    }

    /**
     * Fixed id that tells the adapter which kind of row this is.
     */
    override val type: Int
        get() = R.id.credit_card_list_item_id

    override val layoutRes: Int
        get() = R.layout.item_saved_card

    class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvTitle)
        val deleteButton: TextView = view.findViewById(R.id.tvDelete)

        val background: View = view.findViewById(R.id.background)
        val favIcon: ImageView = view.findViewById(R.id.favIcon)
    }
}
