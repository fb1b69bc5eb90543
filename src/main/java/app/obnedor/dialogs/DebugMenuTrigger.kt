package app.obnedor.dialogs

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.PopupWindow
import android.widget.RadioGroup
import com.app.tgtg.model.remote.Server

/**
 * State of the hidden debug menu behind [anchorView]: the tap series that opens it
 * (ViewClickDispatcher), its popup views, and the servers its radio buttons list by index.
 */
class DebugMenuTrigger(var activity: Activity, var anchorView: View) {
    var lastTapTime = 0L
    var tapCount = 0
    var popupView: View? = null
    var popupWindow: PopupWindow? = null
    var confirmButton: Button? = null
    var cancelButton: Button? = null
    var serverSelector: RadioGroup? = null
    var servers: List<Server>? = null
}
