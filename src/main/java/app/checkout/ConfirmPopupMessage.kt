package app.checkout

import app.obnedor.dialogs.ConfirmPopupBuilder

/** The confirm popup's message as plain text, for a message that is not a resource. */
internal var ConfirmPopupBuilder.messageText: CharSequence?
    get() = message
    set(value) {
        message = value
    }
