// Shrinker name of FastAdapter's ItemAdapter: q removes the item at a position, p counts the items.
package vj

import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter

class a<Item : GenericItem> : ItemAdapter<Item>() {
    fun q(position: Int) = remove(position)

    fun p() = adapterItemCount
}
