package search

/** Loads search results; their errors go to the error consumer. */
class SearchPresenter {
    fun errorConsumer() = app.adapters.SwitchingCallback(this, 2)
}
