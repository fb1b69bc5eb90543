// Stand-in for the Facebook SDK's share content made of photos and a hashtag.
package com.facebook.share.model

class SharePhotoContent private constructor(val photos: List<SharePhoto>, val shareHashtag: ShareHashtag?) {
    class Builder {
        private val photos = mutableListOf<SharePhoto>()
        private var shareHashtag: ShareHashtag? = null

        fun addPhoto(photo: SharePhoto?) = apply { if (photo != null) photos += photo }

        fun setShareHashtag(shareHashtag: ShareHashtag?) = apply { this.shareHashtag = shareHashtag }

        fun build() = SharePhotoContent(photos.toList(), shareHashtag)
    }
}
