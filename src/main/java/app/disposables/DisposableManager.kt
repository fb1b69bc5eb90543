package app.disposables

import io.reactivex.disposables.CompositeDisposable

/** Holds a screen's subscriptions so that they can be cleared together. */
class DisposableManager {
    private val disposables = CompositeDisposable()

    fun container(): CompositeDisposable = disposables
}
