package app.state

import com.app.tgtg.model.local.StoreFilter
import com.google.gson.Gson
import storage.FilterStore

/** App-wide state: the filters and search of the discover screen. */
object AppState {
    class Filters {
        var query: String? = null
        /** Whether the stored filter differs from no filter. */
        fun isFiltered() = Gson().toJson(FilterStore.loadCurrent()) != Gson().toJson(StoreFilter())
        fun isSearching() = !query.isNullOrEmpty()
        fun reset() { FilterStore.save(StoreFilter()); query = null }
    }

    @JvmField val filters = Filters()
}
