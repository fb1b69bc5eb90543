/*
 * Forwards a star click to handleStarClick, with SheetUpdateAction as the callback.
 */
package app.obnedor.dialogs

import android.view.View

class ViewClickAction(val owner: RatingBottomSheet) : (View) -> Unit {
    override fun invoke(view: View) {
        RatingBottomSheet.handleStarClick(owner, view, SheetUpdateAction(owner))
    }
}
