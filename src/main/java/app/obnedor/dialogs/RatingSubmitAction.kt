/*
 * Shows the sheet's service reasons under the key "service".
 */
package app.obnedor.dialogs

class RatingSubmitAction(val owner: RatingBottomSheet) : () -> Unit {
    override fun invoke() {
        owner.showReasons(owner.serviceReasons, "service")
    }
}
