package app.bucketlist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.discover.BucketCardView

/** The list of bucket cards; [onItemRemoved] hears when a card was removed. */
class BucketListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField val items = mutableListOf<Any?>()
    @JvmField var onItemRemoved: q0.Consumer<Boolean>? = null

    fun indexOfBucket(bucket: Any?) = items.indexOf(bucket)

    /** Drops the card's bucket once the card has faded out. */
    fun remove(card: BucketCardView) = android.os.Handler(android.os.Looper.getMainLooper()).post(app.adapters.DispatchRunnable(card, this, 2))
    override fun getItemCount() = items.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(BucketCardView(parent.context)) {}
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) { (holder.itemView as BucketCardView).bucket = items[position] }
}
