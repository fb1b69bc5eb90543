/*
 * Shows each entry of a mutable list as a plain text view holding its toString. Callers change
 * items directly, and nothing here notifies the adapter of those changes.
 */
package wecare

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The entries of the we-care list. */
class WeCareAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField val items = mutableListOf<Any?>()

    override fun getItemCount() = items.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}
    /**
     * A null entry shows as the text null, since the safe toString on Any? gives that string.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) { (holder.itemView as TextView).text = items[position].toString() }
}
