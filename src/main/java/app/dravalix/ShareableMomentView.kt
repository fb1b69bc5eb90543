/*
 * Display operations the presenter calls to set the phrase texts, the meal count, the share
 * buttons, progress, the shared image and its height, and the share-options list.
 */
package app.dravalix

import android.net.Uri
import android.widget.Button
import app.sharing.ShareOption
import app.base.BaseView

/**
 * View for [ShareableMomentPresenter].
 */
interface ShareableMomentView : BaseView<ShareableMomentPresenter> {

    fun setupViews(topStringId: Int)

    fun setTopText(topStringId: Int)

    fun setBotText(botStringId: Int, country: String)

    fun setBotTextWorldWide(botStringWorldId: Int)

    fun setNumberText(number: Int)

    fun setTextUnderNumber(textUnderNumberId: Int)

    fun setButtons(buttonList: List<Button>)

    fun showError()

    fun showProgress()

    fun hideProgress()
    fun setShareableImage(uri: Uri)
    fun setImageHeightRatio(screenHeight: Float)
    fun hideShareOptions()
    /**
     * Each Runnable runs when its option is picked, and the presenter passes the same image share
     * for both.
     */
    fun showShareOptions(shareOptions: List<ShareOption>, onFacebookClicked:Runnable, onInstagramClicked:Runnable)
}
