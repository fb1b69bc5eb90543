// Stand-in for the Braze SDK's in-app message view lifecycle listener.
package com.braze.ui.inappmessage.listeners

import android.view.View
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.inappmessage.IInAppMessageImmersive
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.inappmessage.InAppMessageCloser

interface IInAppMessageViewLifecycleListener {
    fun onButtonClicked(closer: InAppMessageCloser, button: MessageButton, message: IInAppMessageImmersive)

    /** A click on the message itself ([view] is the message's view). */
    fun onClicked(closer: InAppMessageCloser, view: View?, message: IInAppMessage)
}
