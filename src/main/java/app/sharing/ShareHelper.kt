package app.sharing

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.DrawableRes
import share.ShareTarget

/** Builds the intents that share a picture or a link to the social apps. */
class ShareHelper(val context: Context) {

    /** The Instagram activities that take a shared picture (story and feed). */
    fun options(): List<ShareTarget> {
        val pm = context.packageManager
        return pm.queryIntentActivities(createImageIntent(Uri.EMPTY).setPackage(INSTAGRAM), 0)
            .map { ShareTarget(it.activityInfo.name, it.loadIcon(pm)) }
    }

    /** Uri of one of the app's drawables, e.g. android.resource://<package>/drawable/<name>. */
    fun getDrawableUri(@DrawableRes drawable: Int): Uri {
        val res = context.resources
        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${res.getResourcePackageName(drawable)}/" +
            "${res.getResourceTypeName(drawable)}/${res.getResourceEntryName(drawable)}")
    }

    fun createImageIntent(image: Uri): Intent = Intent(Intent.ACTION_SEND).setType("image/*")
        .putExtra(Intent.EXTRA_STREAM, image).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    fun createUrlIntent(url: String): Intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)

    fun createTwitterIntent(text: String): Intent = createUrlIntent(text).setPackage("com.twitter.android")

    fun createSnapchatIntent(image: Uri): Intent = createImageIntent(image).setPackage("com.snapchat.android")

    fun createInstagramFeedIntent(image: Uri): Intent = createImageIntent(image).setPackage(INSTAGRAM)

    fun createInstagramStoryIntent(image: Uri): Intent = Intent("com.instagram.share.ADD_TO_STORY")
        .setDataAndType(image, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).setPackage(INSTAGRAM)

    private companion object {
        const val INSTAGRAM = "com.instagram.android"
    }
}
