/*
 * Sends every MediaPlayer error to the preview activity's onPlaybackError. Returning false lets
 * MediaPlayer go on to call its completion listener, if one is set.
 */
package listeners;

import android.media.MediaPlayer;

import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity;

public final class VideoPreviewErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoPreviewActivity activity;

    public VideoPreviewErrorListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        int previewState = VideoPreviewActivity.previewState;
        this.activity.onPlaybackError();
        return false;
    }
}
