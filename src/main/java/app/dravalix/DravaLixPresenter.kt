package app.dravalix

import android.content.Intent
import android.net.Uri

/**
 * Presenter of the picture-share sheet: it opens the share app directly with the intent from the
 * host's factory and falls back to the system chooser through [shareImage].
 */
class DravaLixPresenter(
    @JvmField val view: SheetView,
    @JvmField val navigator: ShareNavigator,
    @JvmField val host: Host,
    @JvmField var imageUri: Uri?,
) {
    interface SheetView {
        fun hideLoading()
        fun dismiss()
    }

    interface Host {
        fun getIntentFactory(): IntentFactory
    }

    fun interface IntentFactory {
        fun createShareIntent(image: Uri?): Intent
    }

    fun shareImage() = navigator.showChooser(
        Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, imageUri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION),
    )
}
