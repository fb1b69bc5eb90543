package app.obnedor.dialogs

/** Work in progress that a screen can stop. */
fun interface Cancellable {
    fun cancel()
}
