// Stand-in for the Facebook SDK's CallbackManager, the token a screen hands to a share dialog.
package com.facebook

interface CallbackManager {
    object Factory {
        @JvmStatic
        fun create(): CallbackManager = object : CallbackManager {}
    }
}
