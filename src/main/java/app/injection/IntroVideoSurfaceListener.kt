/*
 * Creates the landing screen's looping intro video whenever the TextureView surface becomes
 * available, storing the player in the fragment's introPlayer. It releases the player again when
 * the surface goes away.
 */
package app.injection

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.Surface
import android.view.TextureView
import com.app.tgtg.R

class IntroVideoSurfaceListener(val fragment: LandingFragment) : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        try {
            // Any earlier player is released first, so a returning surface never leaves two
            // players alive.
            fragment.releaseIntroVideo()
            fragment.introPlayer = MediaPlayer.create(fragment.requireActivity(), R.raw.signup_video)
            // The ?. skips setup when MediaPlayer.create returns null; any exception is only
            // printed to stderr.
            fragment.introPlayer?.apply {
                setSurface(Surface(surfaceTexture))
                isLooping = true
                setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                setOnPreparedListener(VideoPreparedListener(fragment))
            }
        } catch (e: Exception) {
            System.err.println("Error playing intro video: ${e.message}")
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    /**
     * The player goes with its surface, and returning true lets the TextureView release the
     * SurfaceTexture; a new surface starts a new player.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        fragment.releaseIntroVideo()
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
