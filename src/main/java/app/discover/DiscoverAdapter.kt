package app.discover

import androidx.recyclerview.widget.RecyclerView

/** The discover list: [items] are its entries, removed by bucket. */
abstract class DiscoverAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField val items = mutableListOf<DiscoverItem>()

    fun indexOfBucket(bucket: Any?) = items.indexOfFirst { it is BucketItem && it.bucket == bucket }
}
