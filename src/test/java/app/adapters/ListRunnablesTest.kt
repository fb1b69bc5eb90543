package app.adapters

import android.widget.EditText
import app.input.TextChangeWatcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ListRunnablesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun textChangesAreForwarded() {
        var text = ""
        EditText(context).apply { addTextChangedListener(TextChangeWatcher().apply { onTextChanged = q0.Consumer { text = it.toString() } }); setText("hi") }
        assertEquals("hi", text)
    }
}
