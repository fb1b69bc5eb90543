package app.screens

/** Loads the content of a [ScreenFragment]. */
interface ScreenPresenter {
    fun refresh()
}
