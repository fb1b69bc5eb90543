/*
 * Forwards a star click to RatingBottomSheet.handleStarClick, passing a ConfirmButtonOnce that
 * shares this instance's guard flag.
 */
package app.obnedor.dialogs

import android.view.View
import kotlin.jvm.internal.Ref

class ConfirmClickAction(
    val owner: RatingBottomSheet,
    val clickGuard: Ref.BooleanRef
) : (View) -> Unit {
    override fun invoke(view: View) {
        RatingBottomSheet.handleStarClick(owner, view, ConfirmButtonOnce(clickGuard, owner))
    }
}
