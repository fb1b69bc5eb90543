package app.sharing

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.facebook.FacebookShareArgs
import com.app.tgtg.R
import com.app.tgtg.services.sharing.SharingButtonTag
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import share.ShareTarget

/** An app a picture can go to, offered in a share sheet. */
data class ShareOption(val packageName: String, @StringRes val label: Int)

/** Builds the intents that share a picture or a link to the social apps. */
class ShareHelper(val context: Context) {

    /** The Instagram activities that take a shared picture (story and feed). */
    fun options(): List<ShareTarget> {
        val pm = context.packageManager
        return pm.queryIntentActivities(createImageIntent(Uri.EMPTY).setPackage(INSTAGRAM), 0)
            .map { ShareTarget(it.activityInfo.name, it.loadIcon(pm)) }
    }

    fun instagramOptions() = options()

    /** Facebook and Instagram, in that order. */
    fun getShareOptions() = listOf(ShareOption(FACEBOOK, R.string.screens_share_facebook), ShareOption(INSTAGRAM, R.string.screens_share_instagram))

    /** One button per share target, tagged with its [SharingButtonTag]. */
    val shareButtons: List<Button> by lazy {
        val labels = intArrayOf(R.string.screens_share_facebook, R.string.screens_share_snapchat,
            R.string.screens_share_instagram, R.string.screens_share_twitter, R.string.screens_share_other)
        SharingButtonTag.values().map { tag -> Button(context).apply { this.tag = tag; setText(labels[tag.ordinal]) } }
    }

    /** Shares the picture at [image] with the hashtag [text] through Facebook's share dialog. */
    private fun shareOnFacebook(activity: Activity, image: Uri, text: String, manager: CallbackManager, callback: FacebookCallback<Sharer.Result>) =
        ac.a(activity).run {
            c(manager, callback)
            d(SharePhotoContent.Builder().addPhoto(SharePhoto.Builder().setImageUrl(image).build())
                .setShareHashtag(ShareHashtag.Builder().setHashtag(text).build()).build())
        }

    /** Shares the post-purchase picture with [text] to Facebook. */
    fun shareOnFacebook(text: String, manager: CallbackManager, callback: FacebookCallback<Sharer.Result>) =
        shareOnFacebook(context as Activity, getDrawableUri(R.drawable.insta_feed_clean), text, manager, callback)

    /** Shares the picture at [url] to Facebook; [done] runs once Facebook answers, whatever the answer. */
    fun createFacebookShare(url: String, args: FacebookShareArgs, done: () -> Unit) =
        shareOnFacebook(args.activity, Uri.parse(url), HASHTAG, args.callbackManager, object : FacebookCallback<Sharer.Result> {
            override fun onSuccess(result: Sharer.Result) = done()
            override fun onCancel() = done()
            override fun onError(error: FacebookException) = done()
        })

    /** Uri of one of the app's drawables, e.g. android.resource://<package>/drawable/<name>. */
    fun getDrawableUri(@DrawableRes drawable: Int): Uri {
        val res = context.resources
        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${res.getResourcePackageName(drawable)}/" +
            "${res.getResourceTypeName(drawable)}/${res.getResourceEntryName(drawable)}")
    }

    fun createImageIntent(image: Uri): Intent = Intent(Intent.ACTION_SEND).setType("image/*")
        .putExtra(Intent.EXTRA_STREAM, image).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    fun createUrlIntent(url: String): Intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)

    fun createShareIntent(text: String) = createUrlIntent(text)

    fun createTwitterIntent(text: String): Intent = createUrlIntent(text).setPackage("com.twitter.android")

    fun createSnapchatIntent(image: Uri): Intent = createImageIntent(image).setPackage("com.snapchat.android")

    fun createInstagramFeedIntent(image: Uri): Intent = createImageIntent(image).setPackage(INSTAGRAM)

    fun createInstagramStoryIntent(image: Uri): Intent = Intent("com.instagram.share.ADD_TO_STORY")
        .setDataAndType(image, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).setPackage(INSTAGRAM)

    private companion object {
        const val INSTAGRAM = "com.instagram.android"
        const val FACEBOOK = "com.facebook.katana"
        const val HASHTAG = "#SaveFood"
    }
}

/** Starts a share, or says that the app to share with is missing. */
fun Activity.startShare(intent: Intent) {
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, R.string.screens_share_app_missing, Toast.LENGTH_LONG).show()
    }
}
