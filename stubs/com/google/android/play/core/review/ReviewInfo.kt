// Stand-in for Play Core's ReviewInfo: the token of an in-app review flow.
package com.google.android.play.core.review

class ReviewInfo
