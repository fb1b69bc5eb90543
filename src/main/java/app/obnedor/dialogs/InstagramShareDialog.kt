/*
 * Bottom sheet of share targets. It matches each ShareTarget's activityName against two handler
 * activity names, and for a match it fills in and reveals the story or feed box with that target's
 * icon and text. Targets with any other activity name are ignored. Both icons then get click
 * listeners, the cancel listener is attached, and the sheet is forced to the expanded state with
 * an InstagramSheetCallback registered.
 */
package app.obnedor.dialogs

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.checkout.MultiScreenClickListener
import app.injection.MultiActionClickListener
import com.app.tgtg.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import share.ShareTarget

class InstagramShareDialog(
    context: Context,
    val shareTargets: List<ShareTarget>,
    val onConfirm: Runnable,
    @JvmField val onRetry: Runnable,
    val cancelListener: DialogInterface.OnCancelListener
) : BottomSheetDialog(
    context, R.style.AppBottomSheetDialogTheme
) {

    init {
        val sheetView = View.inflate(
            this.context, R.layout.instagram_bottom_sheet_selector, null
        );

        setContentView(sheetView)

        // If several targets share a name, the last one's icon and text are kept.
        shareTargets.forEach {
            when (it.activityName) {
                "com.instagram.share.handleractivity.StoryShareHandlerActivity" -> {
                    val storyIcon = findViewById<ImageView>(R.id.storyIcon)
                    storyIcon!!.background = it.icon;

                    val storyText = findViewById<TextView>(R.id.storyText);
                    storyText!!.text = this.context.getText(R.string.purchase_success_shareable_instagram_story)
                    findViewById<LinearLayout>(R.id.storyBox)!!.visibility = View.VISIBLE
                }
                "com.instagram.share.handleractivity.ShareHandlerActivity" -> {
                    val feedText = findViewById<TextView>(R.id.feedText);
                    feedText!!.text = this.context.getText(R.string.purchase_success_shareable_instagram_feed)
                    findViewById<ImageView>(R.id.feedIcon)!!.background = it.icon;
                    findViewById<LinearLayout>(R.id.feedBox)!!.visibility = View.VISIBLE
                }
            }
        }

        // These listeners are attached even when the matching box stayed hidden.
        val storyIcon = findViewById<ImageView>(R.id.storyIcon)
        storyIcon!!.setOnClickListener(
            MultiActionClickListener(this, 6)
        )

        val feedIcon = findViewById<ImageView>(R.id.feedIcon)
        feedIcon!!.setOnClickListener(
            MultiScreenClickListener(this, 8)
        )

        setOnCancelListener(cancelListener)
        // The parent exists only after the setContentView call above, so this step must come after
        // it. BottomSheetBehavior.from throws if that parent carries no such behavior.
        val parent = sheetView.parent as View
        val bottomSheetBehavior = BottomSheetBehavior.from(parent)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.addBottomSheetCallback(InstagramSheetCallback(this))

        // If there is no window, the animation style is not set.
        window?.let { window ->
            window.attributes?.windowAnimations = R.style.DialogAnimation
    }
}}
