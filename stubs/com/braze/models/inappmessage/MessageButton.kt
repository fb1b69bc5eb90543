// Stand-in for the Braze SDK's in-app message button.
package com.braze.models.inappmessage

class MessageButton
