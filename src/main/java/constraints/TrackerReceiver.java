/*
 * Routes broadcasts from one receiver class to several different targets, choosing the behavior by
 * the event type given at construction and casting the stored target to the type that case
 * expects. Type 0 feeds connectivity changes to a network state tracker, 1 handles package
 * install, change and removal events, 2 drives a sidebar view, 3 finishes applying a video
 * wallpaper, 4 updates network flags on picker activities, 5 refreshes a workspace preview, and
 * any other value updates a network monitor.
 */
package constraints;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.g3_2;
import androidx.core.view.d0_2;
import androidx.work.Logger;

import apps.AppsState;
import apps.PackageDispatcher;

import app.core.Holder;
import app.iconpicker.NetworkStateListener;

import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.bumptech.glide.RequestManager;
import com.welrovan.oreo.R;
import com.welrovan.sidebar.SidebarContainerView;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoWallpaperService;

import common.WallpaperHelper;

import java.util.ArrayList;
import java.util.Iterator;

import monitor.NetworkMonitor;
import monitor.PendingRequests;

import app.iconpicker.NetworkStateListener;
import picker.WorkspacePreviewBinder;

import sidebar.config.SidebarToolAdapter;

import style.ActivityStyleHelper;
import window.WindowUtils;

public final class TrackerReceiver extends BroadcastReceiver {

    public final int eventType;
    public final Object target;

    public TrackerReceiver(Object target, int type) {
        super();
        this.eventType = type;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        switch (eventType) {
            case 0:
                // A null intent or any other action leaves the tracker untouched; the new state is
                // read fresh from the tracker, not from the intent.
                if (intent == null || intent.getAction() == null
                        || !intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                    return;
                }
                Logger.get().debug("TrackerReceiver", "Network broadcast received");
                NetworkStateTracker tracker =
                        (NetworkStateTracker) target;
                tracker.setState(tracker.currentNetworkState());
                break;

            case 1:
                final String action = intent.getAction();
                // AppsState is initialized before the dispatcher's callbacks are consulted for any
                // package action.
                AppsState.init();
                PackageDispatcher dispatcher = (PackageDispatcher) target;

                // Only the changed, removed and added actions carry a package name in their data;
                // the external-applications actions carry a package list extra instead.
                if (Intent.ACTION_PACKAGE_CHANGED.equals(action)
                        || Intent.ACTION_PACKAGE_REMOVED.equals(action)
                        || Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                    // Package broadcasts carry a package: URI whose scheme-specific part is the
                    // package name; a missing or empty name ends handling.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    // EXTRA_REPLACING separates an update from a plain install or uninstall: a
                    // removal that is part of a replace skips the callbacks, and an add is split
                    // by whether it replaces an existing package.
                    boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
                    if (packageName == null || packageName.length() == 0) {
                        return;
                    }
                    if (Intent.ACTION_PACKAGE_CHANGED.equals(action)) {
                        // Any registered callback fails the cast to the callback type.
                        Iterator iterator = dispatcher.getCallbacks().iterator();
                        if (iterator.hasNext()) {
                            iterator.next().getClass();
                            throw new ClassCastException();
                        }
                    } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                        if (!replacing) {
                            Iterator iterator = dispatcher.getCallbacks().iterator();
                            if (iterator.hasNext()) {
                                iterator.next().getClass();
                                throw new ClassCastException();
                            }
                        }
                    } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                        if (replacing) {
                            Iterator iterator = dispatcher.getCallbacks().iterator();
                            if (iterator.hasNext()) {
                                iterator.next().getClass();
                                throw new ClassCastException();
                            }
                        } else {
                            Iterator iterator = dispatcher.getCallbacks().iterator();
                            if (iterator.hasNext()) {
                                iterator.next().getClass();
                                throw new ClassCastException();
                            }
                        }
                    }
                } else if (Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE.equals(action)) {
                    intent.getBooleanExtra(Intent.EXTRA_REPLACING, !WindowUtils.isNewPlatform);
                    intent.getStringArrayExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST);
                    Iterator iterator = dispatcher.getCallbacks().iterator();
                    if (iterator.hasNext()) {
                        iterator.next().getClass();
                        throw new ClassCastException();
                    }
                } else if (Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE.equals(action)) {
                    intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
                    intent.getStringArrayExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST);
                    Iterator iterator = dispatcher.getCallbacks().iterator();
                    if (iterator.hasNext()) {
                        iterator.next().getClass();
                        throw new ClassCastException();
                    }
                }
                break;

            case 2:
                // Sidebar refresh requests and home-key presses are posted to the view rather than
                // run here, so the work runs from the view's message queue.
                if (TextUtils.equals(intent.getAction(), "action_update_sidebar")) {
                    ((SidebarContainerView) target).post(new g3_2(this, 13));
                } else if (TextUtils.equals(intent.getAction(), Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                    String reason = intent.getStringExtra("reason");
                    // ACTION_CLOSE_SYSTEM_DIALOGS is sent for other reasons too; only the homekey
                    // reason posts the second task.
                    if ("homekey".equals(reason)) {
                        ((SidebarContainerView) target).post(new d0_2(this, 13));
                    }
                } else if (((SidebarContainerView) target).toolAdapter != null && TextUtils.equals(intent.getAction(), "action_update_tools_view_eye_protection")) {
                    // The eye-protection action is acted on only when the sidebar already has a
                    // tool adapter and that adapter has a current holder; otherwise it is ignored.
                    SidebarToolAdapter sidebarAdapter = ((SidebarContainerView) target).toolAdapter;
                    if (sidebarAdapter.currentHolder != null) {
                        sidebarAdapter.notifyDataSetChanged();
                    }
                }
                break;

            case 3:
                // The live wallpaper is compared against the video wallpaper service's class name,
                // so only that service counts as already active.
                String wallpaperVideo = VideoWallpaperService.class.getName();
                VideoPreviewActivity videoPreviewActivity = (VideoPreviewActivity) target;

                // If that service is already the live wallpaper, the chosen video is handed
                // straight to it and the preview UI returns to its ready state with the
                // set-to-wallpaper label; otherwise the path and name are saved, the service is
                // asked to set itself as wallpaper, and the activity closes.
                if (WallpaperHelper.isLiveWallpaperActive(videoPreviewActivity, wallpaperVideo)) {
                    String str = videoPreviewActivity.videoPath;
                    if (str != null) {
                        videoPreviewActivity.applyVideo(str);
                    }

                    videoPreviewActivity.videoView.setVisibility(View.VISIBLE);
                    videoPreviewActivity.loadingView.setVisibility(View.INVISIBLE);
                    videoPreviewActivity.progressButton.setClickable(true);
                    String string = videoPreviewActivity.getResources().getString(R.string.set_to_wallpaper);
                    videoPreviewActivity.progressButton.currentText = string;
                    videoPreviewActivity.progressButton.invalidate();
                    // wasPlaying is only ever set to true here, when the preview video is running
                    // at the time the wallpaper is applied.
                    if (videoPreviewActivity.videoView.isPlaying()) videoPreviewActivity.wasPlaying = true;

                } else {
                    ActivityStyleHelper.saveVideoPath(videoPreviewActivity.selfRef, videoPreviewActivity.videoPath);
                    ActivityStyleHelper.saveVideoName(videoPreviewActivity.selfRef, videoPreviewActivity.videoName);
                    videoPreviewActivity.wallpaperService.getClass();
                    VideoWallpaperService.setToWallpaper(videoPreviewActivity.selfRef);
                    videoPreviewActivity.finish();
                }
                break;

            case 4:
                androidx.slidingpanelayout.widget.d_2 networkReceiver = (androidx.slidingpanelayout.widget.d_2) target;
                ConnectivityManager cm = (ConnectivityManager) networkReceiver.b;
                NetworkInfo networkinfo = cm.getActiveNetworkInfo();
                // Connectivity is encoded as 1 or 0 to match the activities' int networkConnected
                // field; no active network counts as 0.
                int connected;
                if (networkinfo != null && networkinfo.isConnected()) {
                    connected = 1;
                } else {
                    connected = 0;
                }

                // Each listener's activity is updated only when its flag differs; for example,
                // with a connected active network connected is 1, so an activity holding 0 is set
                // to 1 and one already at 1 is left alone.
                for (int i = 0; i < ((ArrayList) networkReceiver.d).size(); i++) {
                    CustomizationPickerActivity activity = ((NetworkStateListener) ((ArrayList) networkReceiver.d).get(i)).activity;
                    if (connected != activity.networkConnected) {
                        activity.networkConnected = connected;
                    }
                }
                break;

            case 5:
                if ("workspace_update_immediately".equals(intent.getAction() )) {
                    WorkspacePreviewBinder thisInstance = (WorkspacePreviewBinder) target;
                    // The preview view is looked up by this binder's id in the shared static map;
                    // if none is registered, the broadcast changes nothing and the updating flag
                    // is not cleared.
                    View view = (View) WorkspacePreviewBinder.PREVIEW_VIEWS.get(thisInstance.previewId);
                    if (view != null){
                        thisInstance.bindPreview(view);
                        thisInstance.setUpdating(false);
                    }
                }
                break;

            default:
                NetworkMonitor connectivityMonitor = (NetworkMonitor) target;
                // The previous value is kept so that work happens only on a transition; repeated
                // broadcasts with the same connectivity do nothing.
                boolean wasConnected = connectivityMonitor.connected;
                connectivityMonitor.connected = NetworkMonitor.isConnected(context);
                if (wasConnected != ((NetworkMonitor) target).connected) {
                    if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG)) {
                        boolean isConnected = ((NetworkMonitor) target).connected;
                    }
                    Holder holder = connectivityMonitor.holder;
                    // On a change to connected, pending requests are restarted while holding the
                    // request manager's lock, so the restart cannot interleave with other code
                    // that locks that manager; a change to disconnected triggers nothing further
                    // here.
                    if (((NetworkMonitor) target).connected) {
                        synchronized ((RequestManager) holder.requestManager) {
                            ((PendingRequests) holder.requests).restart();
                        }
                    }
                    else {
                        holder.getClass();
                    }
                }
                break;
        }
    }
}
