// Stand-in for the Braze SDK's in-app message.
package com.braze.models.inappmessage

interface IInAppMessage
