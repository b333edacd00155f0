/*
 * Handles the end of preview playback by resetting the MediaPlayer while moving the display
 * surface off and back onto the activity's videoView.
 */
package listeners;

import android.media.MediaPlayer;

import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity;

public final class VideoLoopCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoPreviewActivity activity;

    public VideoLoopCompletionListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            // The display is detached before reset and then reattached. After reset the player is
            // idle and needs a new data source and prepare before it can play again.
            mediaPlayer.setDisplay(null);
            mediaPlayer.reset();
            mediaPlayer.setDisplay(this.activity.videoView.getHolder());
        }
    }
}
