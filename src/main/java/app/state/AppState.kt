package app.state

/** App-wide state: the filters and search of the discover screen. */
object AppState {
    class Filters {
        var filtered = false
        var query: String? = null
        fun isFiltered() = filtered
        fun isSearching() = !query.isNullOrEmpty()
        fun reset() { filtered = false; query = null }
    }

    @JvmField val filters = Filters()
}
