package app.base

/** A presenter that sets up its view when started. */
interface BasePresenter {
    fun start()
}

/** A view driven by a presenter of type [T]. */
interface BaseView<T> {
    fun setPresenter(presenter: T)
}
