package viewbinding

import android.view.TextureView

/** The landing screen's intro video view, as VideoPreparedListener reads it. */
open class FragmentLandingBinding(@JvmField val videoView: TextureView)
