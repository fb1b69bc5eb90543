package app.dravalix

import android.content.Intent

/**
 * Allows [ShareableMomentPresenterImpl] to navigate between screens.
 */
interface ShareNavigator {

    /**
     * Shows a system chooser for the given share intent.
     */
    fun showChooser(intent:Intent)

    fun close()

    fun launchIntent(intent:Intent)
}
