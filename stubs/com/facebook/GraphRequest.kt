// Stand-in for the Facebook SDK's GraphRequest; d_2 is its result callback.
package com.facebook

class GraphRequest {
    interface d_2 {
        fun onSuccess(graphResponse: Any?)
    }
}
