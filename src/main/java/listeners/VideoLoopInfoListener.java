/*
 * Turns looping on for every info event and returns true only when what is 3, the
 * video-rendering-start code.
 */
package listeners;

import android.media.MediaPlayer;

public final class VideoLoopInfoListener implements MediaPlayer.OnInfoListener {

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        mediaPlayer.setLooping(true);
        return what == 3;
    }
}
