// Stand-in for the Braze SDK's in-app message closer, handed to the lifecycle listener.
package com.braze.ui.inappmessage

class InAppMessageCloser
