package d7

import android.app.Activity
import android.content.Context
import android.content.Intent

/** A navigation step a view model asks its screen to take. */
sealed class NavigationCommand

/** Opens [target]; with [finishAffinity] the screens below it are closed. */
class StartActivityCommand(private val target: Class<out Activity>, val finishAffinity: Boolean = false) : NavigationCommand() {
    fun createIntent(context: Context) = Intent(context, target)
}
