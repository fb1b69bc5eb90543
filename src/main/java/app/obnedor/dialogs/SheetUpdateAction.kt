/*
 * Callback that moves the rating sheet on by calling advanceFlow.
 */
package app.obnedor.dialogs

class SheetUpdateAction(val sheet: RatingBottomSheet) : () -> Unit {
    override fun invoke() {
        sheet.advanceFlow()
    }
}
