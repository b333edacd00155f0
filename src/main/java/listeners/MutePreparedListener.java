/*
 * Once a MediaPlayer is prepared, mutes both channels and attaches a VideoLoopInfoListener that
 * turns looping on.
 */
package listeners;

import android.media.MediaPlayer;

public final class MutePreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setVolume(0.0F, 0.0F);
        mediaPlayer.setOnInfoListener(new VideoLoopInfoListener());
    }
}
