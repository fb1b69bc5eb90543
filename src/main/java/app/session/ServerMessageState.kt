package app.session

/** A message from the server that the app shows on its own screen. */
class ServerMessage(val openMessageUrl: String?)

/** The server's current message, and whether it blocks the app; the screens listen for changes. */
class ServerMessageState {
    var onStatusChanged: ((Boolean) -> Unit)? = null
    var blockApp = false
        private set
    private var message: ServerMessage? = null
    val hasMessage get() = message != null

    fun currentMessage() = message ?: ServerMessage(null)

    /** Stores what the server reported and tells the listener whether there is anything to show. */
    fun update(message: ServerMessage?, blockApp: Boolean) {
        this.message = message
        this.blockApp = blockApp
        onStatusChanged?.invoke(message != null || blockApp)
    }

    companion object {
        @JvmField
        val instance = ServerMessageState()
    }
}
