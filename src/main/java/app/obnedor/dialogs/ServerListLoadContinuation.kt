/*
 * Fills the debug menu's server selector with one radio button per environment entry, then checks
 * the entry matching the selected server's domain. If no ApiClient exists, a test-mode one is
 * created first. If no server is selected, a default Server becomes the selection. The fetched
 * list is stored in the trigger's servers. ServerListLoadContinuation runs this as a coroutine
 * block.
 */
package app.obnedor.dialogs

import android.util.TypedValue
import android.widget.RadioButton
import app.fonts.FontLoader
import app.network.ApiClient
import app.utils.ErrorUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.Server
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the server list, adds one radio button per server and checks the selected one.
 */
 suspend fun DebugMenuTrigger.loadServerList() {
    if (ApiClient.instance == null) {
        ApiClient.instance = ApiClient(testMode = true, configTimeOut = true)
    }
    // If the API returns null, servers is null: no buttons are added and nothing is checked.
    servers =
            ApiClient.instance!!.api.getEnvironmentList()?.entries

    servers?.forEachIndexed { index, server ->
        serverSelector?.let {
            val button = RadioButton(activity)
            button.text =
                    server.name
            // Each button's id is its list index, which is what check(index) below relies on.
            button.id = index
            button.setButtonDrawable(R.drawable.radio_button_background)
            button.setPadding(
                    ErrorUtils.dp(8),
                    ErrorUtils.dp(8),
                    ErrorUtils.dp(8),
                    ErrorUtils.dp(8)
            )
            button.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    14F
            )
            button.typeface =
                    FontLoader.load(
                            button.context,
                            R.font.open_sans
                    )
            it.addView(button)
        }
    }

    // Ensures the !! on the next line cannot fail.
    ApiClient.selectedServer ?: kotlin.run {
        ApiClient.selectedServer = Server()
    }
    val serverSelection = ApiClient.selectedServer!!
    // Domains are compared ignoring case, and check is called only on a match.
    servers?.forEachIndexed { index, server ->
        if (server.domain.equals(serverSelection.domain, ignoreCase = true)) {
            serverSelector?.check(index)
        }
    }
}

/** Coroutine block (its scope is unused) that fills the debug menu's server list. */
class ServerListLoadContinuation(private val trigger: DebugMenuTrigger) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = trigger.loadServerList()
}
