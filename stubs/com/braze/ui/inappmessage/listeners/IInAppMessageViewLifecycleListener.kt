// Stand-in for the Braze SDK's in-app message view lifecycle listener.
package com.braze.ui.inappmessage.listeners

import com.braze.models.inappmessage.IInAppMessageImmersive
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.inappmessage.InAppMessageCloser

interface IInAppMessageViewLifecycleListener {
    fun onButtonClicked(closer: InAppMessageCloser, button: MessageButton, message: IInAppMessageImmersive)
}
