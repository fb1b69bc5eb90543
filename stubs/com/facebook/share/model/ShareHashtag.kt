// Stand-in for the Facebook SDK's share model of a hashtag.
package com.facebook.share.model

class ShareHashtag private constructor(val hashtag: String?) {
    class Builder {
        private var hashtag: String? = null

        fun setHashtag(hashtag: String?) = apply { this.hashtag = hashtag }

        fun build() = ShareHashtag(hashtag)
    }
}
