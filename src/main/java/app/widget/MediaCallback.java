/*
 * Mirrors media controller updates onto the widget. Metadata changes set the title and artist text
 * views, and playback state changes toggle the play button's selected flag. Each view getter may
 * return null, and a null view is simply skipped.
 */
package app.widget;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.cmnwidgetsdk.ComposeWidgetView;

public final class MediaCallback extends MediaController.Callback {
   public final ComposeWidgetView view;

   public MediaCallback(ComposeWidgetView view) {
      this.view = view;
   }

   public final void onMetadataChanged(MediaMetadata metadata) {
      super.onMetadataChanged(metadata);
      ComposeWidgetView widget = this.view;
      String tag = widget.logTag;
      // Null metadata leaves both text views unchanged.
      if (metadata != null) {
         String title = metadata.getString("android.media.metadata.TITLE");
         String artist = metadata.getString("android.media.metadata.ARTIST");
         TextView textView = widget.getSongSingerView();
         if (textView != null) {
            // The artist goes to the singer view; a key missing from the metadata yields null
            // text.
            textView.setText((CharSequence)artist);
         }

         textView = widget.getSongTitleView();
         if (textView != null) {
            textView.setText((CharSequence)title);
         }
      }

   }

   public final void onPlaybackStateChanged(PlaybackState state) {
      super.onPlaybackStateChanged(state);
      ComposeWidgetView widget = this.view;
      String tag = widget.logTag;
      // A null state leaves the play button untouched.
      if (state != null) {
         ImageView playView;
         // 3 is PlaybackState.STATE_PLAYING
         if (state.getState() == 3) {
            // Playing selects the button; every other state, such as paused or buffering, clears
            // it.
            playView = widget.getMusicPlayView();
            if (playView != null) {
               playView.setSelected(true);
            }
         } else {
            playView = widget.getMusicPlayView();
            if (playView != null) {
               playView.setSelected(false);
            }
         }
      }

   }
}
