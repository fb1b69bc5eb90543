package app.input

import android.text.Editable
import android.text.TextWatcher

/** Hands each changed text to [onTextChanged] once the edit is done. */
class TextChangeWatcher : TextWatcher {
    @JvmField var onTextChanged: androidx.core.util.Consumer<Editable>? = null

    override fun afterTextChanged(s: Editable) = app.adapters.DispatchRunnable(this, s, 3).run()
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
