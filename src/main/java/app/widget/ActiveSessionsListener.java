/*
 * Listens for changes to the active media sessions and binds the widget view to the first
 * controller in the new list. A null or empty list leaves the current binding as it is.
 */
package app.widget;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;

import com.welrovan.cmnwidgetsdk.ComposeWidgetView;

import java.util.List;

public final class ActiveSessionsListener implements MediaSessionManager.OnActiveSessionsChangedListener {
   public final ComposeWidgetView view;

   public ActiveSessionsListener(ComposeWidgetView view) {
      this.view = view;
   }

   public final void onActiveSessionsChanged(List controllers) {
      ComposeWidgetView widget = this.view;
      // A null list skips both the scan of the controllers and the binding step.
      if (controllers != null) {
         // The raw list is cast element by element to MediaController.
         for(MediaController controller : (List<MediaController>)controllers) {
            String tag = widget.logTag;
            MediaMetadata metadata = controller.getMetadata();
            if (metadata != null) {
               metadata.getString("android.media.metadata.TITLE");
            }

            PlaybackState playbackState = controller.getPlaybackState();
            if (playbackState != null) {
               playbackState.getState();
            }
         }
      }

      if (controllers != null) {
         // firstOrNull gives null for an empty list, so nothing is bound then; only the first
         // controller is bound, and the rest are passed over.
         MediaController controller = (MediaController)kotlin.collections.CollectionsKt.firstOrNull(controllers);
         if (controller != null) {
            widget.bindMediaController(controller);
         }
      }

   }
}
