// Stand-in for the Braze SDK's full-screen and modal in-app message views: a click on the
// message's frame (the static c / d handlers) closes the message.
package com.braze.ui.inappmessage.views

import android.content.Context
import android.view.View
import android.widget.FrameLayout

open class InAppMessageFullView(context: Context) : FrameLayout(context) {
    companion object {
        @JvmStatic
        fun c(view: InAppMessageFullView, clicked: View?) {
            view.visibility = GONE
        }
    }
}

open class InAppMessageModalView(context: Context) : FrameLayout(context) {
    companion object {
        @JvmStatic
        fun d(view: InAppMessageModalView, clicked: View?) {
            view.visibility = GONE
        }
    }
}
