/*
 * One-shot callback: the first invoke sets the shared flag and binds RatingSubmitAction to the
 * positive button, and later invokes do nothing.
 */
package app.obnedor.dialogs

import click.ClickUtils
import kotlin.jvm.internal.Ref

class ConfirmButtonOnce(
    val clickGuard: Ref.BooleanRef,
    val owner: RatingBottomSheet
) : () -> Unit {
    override fun invoke() {
        if (!clickGuard.element) {
            clickGuard.element = true
            ClickUtils.setOnClick(owner.binding.btnPositive, RatingSubmitAction(owner))
        }
    }
}
