package app.bucketlist

import androidx.recyclerview.widget.RecyclerView

/** The list of bucket cards; [onItemRemoved] hears when a card was removed. */
abstract class BucketListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField val items = mutableListOf<Any?>()
    @JvmField var onItemRemoved: androidx.core.util.Consumer<Boolean>? = null

    fun indexOfBucket(bucket: Any?) = items.indexOf(bucket)
}
