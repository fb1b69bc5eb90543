/*
 * Describes one voucher row for FastAdapter. The item supplies the row type, the layout and the
 * view holder, and bindView puts the voucher's name, or its id when the name is null, into the
 * title.
 */
package app.vouchers

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import com.mikepenz.fastadapter.items.AbstractItem

/** List row of one of the user's vouchers. */
class VoucherItem(val voucher: VoucherDetails) : AbstractItem<VoucherItem.ViewHolder>() {
    /**
     * The id serves as the row type, so FastAdapter reuses these holders only for rows of this
     * kind.
     */
    override val type get() = R.id.voucher_list_item_id
    override val layoutRes get() = R.layout.item_voucher

    override fun getViewHolder(v: View) = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        // The base item's binding runs before the title is set.
        super.bindView(holder, payloads)
        holder.title.text = voucher.name ?: voucher.id
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvTitle)
    }
}
