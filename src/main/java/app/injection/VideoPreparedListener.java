package app.injection;

import android.media.MediaPlayer;
import android.view.TextureView;

import viewbinding.FragmentLandingBinding;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final LandingFragment fragment;

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        LandingFragment landingFragment = this.fragment;
        // Scales the texture so the video fills the view while keeping its aspect ratio.
        float videoWidth = (float) mediaPlayer.getVideoWidth() / mediaPlayer.getVideoHeight();
        FragmentLandingBinding binding = landingFragment.binding;
        float width = ((TextureView) binding.videoView).getWidth();
        FragmentLandingBinding binding2 = landingFragment.binding;
        // This is the view's aspect ratio. A 1080x1920 view gives 0.5625, so 1.78 / 0.5625 ≈ 3.16
        // becomes the X scale.
        float height = width / ((TextureView) binding2.videoView).getHeight();
        // A ratio of at least 1 stretches the texture horizontally. A smaller ratio stretches it
        // vertically by the inverse.
        if (videoWidth / height >= 1.0f) {
            FragmentLandingBinding binding3 = landingFragment.binding;
            ((TextureView) binding3.videoView).setScaleX(videoWidth / height);
        } else {
            FragmentLandingBinding binding4 = landingFragment.binding;
            ((TextureView) binding4.videoView).setScaleY(height / videoWidth);
        }
        // Playback starts only after the scale is applied.
        mediaPlayer.start();
    }

    public VideoPreparedListener(LandingFragment fragment) {
        this.fragment = fragment;
    }
}
