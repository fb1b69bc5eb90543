package app.debug

import app.profile.edit.EditDataView

/** Kind 11: the clear icon empties the edit screen's text field. */
class ClearTextAction(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() = (target as EditDataView).clearText()
}
