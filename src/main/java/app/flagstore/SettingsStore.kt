/*
 * Holds a settings map behind one process-wide atomic reference, which starts as an empty store.
 */
package app.flagstore

import java.util.concurrent.atomic.AtomicReference

/** The current settings, read as current.get().value(). */
class SettingsStore(private val values: Map<String, Any?> = emptyMap()) {
    fun value(): Map<String, Any?> = values

    companion object {
        @JvmField val current = AtomicReference(SettingsStore())
    }
}
