/*
 * Adapts a Runnable to () -> Unit; the runnable must be non-null when invoked.
 */
package app.payment.detail

class RunnableWrapper(private val runnable: Runnable?) : Function0<Unit> {
    override fun invoke() {
        this.runnable!!.run()
    }
}
