package app.error

/** Why a list shows its error view instead of content. */
sealed class ErrorState {
    object NoResults : ErrorState()
    class NoFilteredResults(val resetFilters: () -> Unit) : ErrorState()
}
