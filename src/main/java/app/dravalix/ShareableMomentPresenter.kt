/*
 * Actions the view triggers: showing the second phrase, the share buttons and the image, and
 * sharing to one platform.
 */
package app.dravalix

import app.base.BasePresenter

/**
 * Presenter for [ShareableMomentActivity].
 */
interface ShareableMomentPresenter : BasePresenter {

    fun showSecondPhrase()

    fun showShareButtons()

    fun shareToInstagram()

    fun shareToFacebook()

    fun shareToSnapchat()

    fun shareToTwitter()

    fun shareToOther()

    fun showShareableImage()
}
