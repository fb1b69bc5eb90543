package app.filter

import android.app.Dialog
import android.content.Context
import android.graphics.Rect

/** The distance filter sheet; [selectorBounds] is where its distance selector sits on screen. */
abstract class AlertDialogFragment(context: Context) : Dialog(context) {
    @JvmField val selectorBounds = Rect()
}
