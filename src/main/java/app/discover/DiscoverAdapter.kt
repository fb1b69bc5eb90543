package app.discover

import androidx.recyclerview.widget.RecyclerView

/** The discover list: [items] are its entries, removed by bucket. */
class DiscoverAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField val items = mutableListOf<DiscoverItem>()

    fun indexOfBucket(bucket: Any?) = items.indexOfFirst { it is BucketItem && it.bucket == bucket }

    /** Drops the bucket of a dismissed card; the feed is fetched again next time. */
    fun remove(view: BucketItemView) = android.os.Handler(android.os.Looper.getMainLooper()).post(app.adapters.ViewAnimationRunnable(this, view, 2))
    override fun getItemCount() = items.size
    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(BucketItemView(parent.context)) {}
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}
