/*
 * Backs the shareable-moment screen with per-user preference writes, the screen height and image
 * loading. loadShareImage has Glide fetch a URL as a bitmap into a ShareImageTarget. The target
 * writes the bitmap as a JPEG under the app's files directory and passes a FileProvider URI to the
 * callback. If the write fails, the callback is never called. Preference keys come from the
 * current session user's id, so a user must be signed in before saveMonth or
 * markShareableMomentShown runs.
 */
package app.dravalix

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.DisplayMetrics
import androidx.core.content.FileProvider
import app.activity.BaseActivity
import app.prefs.PreferencesHelper
import app.session.Session
import settings.SettingsStore
import app.sharing.ShareHelper
import com.app.tgtg.BuildConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import androidx.core.util.Consumer
import java.io.File
import java.io.FileOutputStream

/**
 * [ShareableMomentHost] for [ShareableMomentActivity].
 */

class ShareableMomentHostImpl(private val activity: BaseActivity, override val shareHelper: ShareHelper) :
    ShareableMomentHost {


    private val prefs = SettingsStore

    override fun saveMonth(monthNumber: Int) {
        // The key is the user id followed by "_month", so each user keeps a separate month, and
        // apply() writes asynchronously.
        val settingsKey = Session.instance.currentUser().userId + "_month"
        prefs.sharedPreferences.edit().putInt(settingsKey, monthNumber).apply()
    }

    override fun markShareableMomentShown() {

        // Both flags go through PreferencesHelper for the current user, and each call is handed
        // its own new editor.
        PreferencesHelper.putUserBoolean(
            Session.instance.currentUser().userId,
            "_hasBeenShown",
            prefs.sharedPreferences.edit(),
            true
        )
        PreferencesHelper.putUserBoolean(
            Session.instance.currentUser().userId,
            "_shareableMomentDismissable",
            prefs.sharedPreferences.edit(),true
        )
    }

    override fun loadShareImage(url: String, callback: Consumer<Uri>) {
        val target = ShareImageTarget(callback, this)

        // DiskCacheStrategy.ALL lets repeated loads of the same URL be served from Glide's disk
        // cache.
        Glide.with(activity).asBitmap()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .load(url)
            .into(target)

    }

    class ShareImageTarget(val callback: Consumer<Uri>, val host: ShareableMomentHostImpl) : CustomTarget<Bitmap>(){
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val tgtgDir = File(host.shareHelper.context.filesDir.toString() + "/tgtg_share")
            if (!tgtgDir.exists()) {
                tgtgDir.mkdir()
            }

            // A millisecond timestamp at the front of the name gives each saved image a new file,
            // so earlier shares are not overwritten.
            val unixTimeStamp = System.currentTimeMillis()
            val file = File(host.shareHelper.context.filesDir.toString() + "/tgtg_share/" + unixTimeStamp + "shareable_moment.jpg")
            try {
                FileOutputStream(file, false).use { out ->
                    resource.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    out.flush()
                }
            } catch (e: Exception) {
                // No picture is handed on, so no share offers a missing or partial file.
                e.printStackTrace()
                return
            }

            // The application id is used as the authority, so it must match a FileProvider
            // declared with that authority.
            val imageUri = FileProvider.getUriForFile(host.shareHelper.context,
                BuildConfig.APPLICATION_ID, file)
            callback.accept(imageUri)
        }

        override fun onLoadCleared(placeholder: Drawable?) {}

    }

    /**
     * Read afresh on each access from the default display's metrics, in pixels.
     */
    override val screenHeight: Float
        get() {
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            return displayMetrics.heightPixels.toFloat()
        }
}
