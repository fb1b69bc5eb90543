// Stand-in for the Braze (Appboy) SDK's custom endpoint provider.
package com.appboy

import android.net.Uri

interface IAppboyEndpointProvider {
    fun getApiEndpoint(uri: Uri?): Uri?
}
