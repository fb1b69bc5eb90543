package itemlist

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/** A list of items kept clear of the bottom inset. */
class ItemListFragment : Fragment() {
    @JvmField var recyclerView: RecyclerView? = null

    companion object {
        @JvmField val INSTANCE: ItemListFragment? = null
    }
}
