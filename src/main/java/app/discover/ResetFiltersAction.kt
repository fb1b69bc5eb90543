package app.discover

/** Clears the filters of the discover screen. */
object ResetFiltersAction : () -> Unit {
    override fun invoke() = app.state.AppState.filters.reset()
}
