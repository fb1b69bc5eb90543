package share

import android.graphics.drawable.Drawable

/** An app activity that can take a share, with its icon. */
data class ShareTarget(val activityName: String?, val icon: Drawable?)
