package app.callbacks

import app.checkout.UiRunnable

/** The Instagram feed choice of a share sheet; kind 10 is the purchase-success screen's (UiRunnable mode 10). */
class ActionCallback(val target: Any, val kind: Int) : Runnable {
    override fun run() = UiRunnable(target, kind).run()
}
