/*
 * Turns a flat list of payment methods into rows for a RecyclerView, with saved methods grouped
 * first under a header. Taps and long taps on those rows go to the three callbacks the adapter was
 * built with. setMethods rebuilds items, and the bind step reads back the row type and wrapper
 * that setMethods stored.
 */
package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.PaymentMethodWrapper
import com.app.tgtg.model.remote.payment.PaymentMethods

/**
 * The checkout's payment options: saved methods under a header row (type 0, saved rows type 1), then
 * the others (type 2). A tap picks a method; a long tap on a saved one deletes it.
 */
class ItemAdapter(
    private val onActive: (PaymentMethodWrapper) -> Unit,
    private val onStored: (PaymentMethodWrapper) -> Unit,
    private val onDelete: (PaymentMethods, Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class Row(private val type: Int, val wrapper: PaymentMethodWrapper?) {
        fun getItemType() = type
    }

    @JvmField val items = mutableListOf<Row>()
    val paymentMethodWrappers get() = items.mapNotNull { it.wrapper }

    fun setMethods(methods: List<PaymentMethods>) {
        // A method counts as saved when its providerType contains "Saved"; a null providerType
        // goes to the others. For methods [A saved, B, C saved], the rows become header, A, C, B.
        val (saved, other) = methods.partition { it.providerType?.contains("Saved") == true }
        items.clear()
        if (saved.isNotEmpty()) items += Row(0, null)
        saved.forEach { items += Row(1, PaymentMethodWrapper(it)) }
        other.forEach { items += Row(2, PaymentMethodWrapper(it)) }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 24, 24, 24) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = items[position]
        val text = holder.itemView as TextView
        val methods = row.wrapper?.paymentMethods
        text.text = methods?.run { listOfNotNull(paymentType?.name, lastFourDigits).joinToString(" ") }
            ?: text.context.getString(R.string.checkout_saved_methods)
        // The header row has no wrapper, so tapping it does nothing. Saved rows go to onActive and
        // the others go to onStored.
        text.setOnClickListener { row.wrapper?.let(if (row.getItemType() == 1) onActive else onStored) }
        text.setOnLongClickListener { methods != null && row.getItemType() == 1 && true.also { onDelete(methods, holder.adapterPosition) } }
    }
}
