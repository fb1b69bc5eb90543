package app.dravalix

import android.net.Uri
import app.sharing.ShareHelper
import androidx.core.util.Consumer

/** Host operations used by [ShareableMomentPresenter]: image loading, preferences and screen size. */
interface ShareableMomentHost {

  /**
   * Stores the month number of the moment for the current user.
   */
  fun saveMonth(monthNumber: Int)

  fun markShareableMomentShown()

  val shareHelper: ShareHelper

  /**
   * The loaded image is passed to callback as a Uri.
   */
  fun loadShareImage(url:String, callback: Consumer<Uri>)

  val screenHeight: Float
}
