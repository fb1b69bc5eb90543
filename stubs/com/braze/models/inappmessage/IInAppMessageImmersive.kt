// Stand-in for the Braze SDK's in-app message with buttons (modal and full screen).
package com.braze.models.inappmessage

interface IInAppMessageImmersive : IInAppMessage {
    val messageButtons: List<MessageButton>
}
