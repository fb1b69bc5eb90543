/*
 * When the player is prepared, scales the fragment's video view along one axis so the video covers
 * the view, then starts playback.
 */
package app.injection;

import android.media.MediaPlayer;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final LandingFragment fragment;

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Scales the texture so the video fills the view while keeping its aspect ratio.
        float videoRatio = (float) mediaPlayer.getVideoWidth() / mediaPlayer.getVideoHeight();
        float width = fragment.binding.videoView.getWidth();
        float viewRatio = width / fragment.binding.videoView.getHeight();
        // Example: a 1920x1080 video (1.78) in a 1080x1920 view (0.5625) gives 3.16, at least 1,
        // so scaleX becomes 3.16; a quotient below 1 scales Y by its inverse.
        if (videoRatio / viewRatio >= 1.0f) {
            fragment.binding.videoView.setScaleX(videoRatio / viewRatio);
        } else {
            fragment.binding.videoView.setScaleY(viewRatio / videoRatio);
        }
        mediaPlayer.start();
    }

    public VideoPreparedListener(LandingFragment fragment) {
        this.fragment = fragment;
    }
}
