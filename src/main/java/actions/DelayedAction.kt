package actions

/** An action that runs later, if it is still set by then. */
class DelayedAction(@JvmField var action: Runnable?) {
    fun post(view: android.view.View, delayMs: Long) = view.postDelayed(app.adapters.PostedActionRunnable(this, 3), delayMs)
}
