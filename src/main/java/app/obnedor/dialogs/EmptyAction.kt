/*
 * Does nothing; serves as a click action without effect.
 */
package app.obnedor.dialogs

object EmptyAction : () -> Unit {
    override fun invoke() {

    }
}
