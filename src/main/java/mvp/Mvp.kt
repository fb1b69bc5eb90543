package mvp

/** Starts what a screen shows. */
interface Presenter {
    fun start()
}

/** A screen part driven by its presenter. */
interface BaseView<T> {
    fun setPresenter(presenter: T)
}
