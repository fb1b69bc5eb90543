/*
 * Forwards the edit view's remove-phone-number request to the presenter of its activity.
 */
package app.phone

import app.profile.edit.EditDataView
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity

/** Kind 14: removes the user's phone number. */
class RemoveNumberAction(private val target: Any, private val kind: Int) : () -> Unit {
    /**
     * Does nothing when the activity has no presenter yet.
     */
    override fun invoke() {
        ((target as EditDataView).context as EditDataActivity).presenter?.onRemovePhoneNumber()
    }
}
