// Stand-in for the Facebook SDK's share model of one photo.
package com.facebook.share.model

import android.net.Uri

class SharePhoto private constructor(val imageUrl: Uri?) {
    class Builder {
        private var imageUrl: Uri? = null

        fun setImageUrl(imageUrl: Uri?) = apply { this.imageUrl = imageUrl }

        fun build() = SharePhoto(imageUrl)
    }
}
