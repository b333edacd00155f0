/*
 * One callback class serves several listener interfaces: kind picks the branch and target is cast
 * to the type that branch expects, so a wrong pairing of kind and target fails with
 * ClassCastException when the callback fires. A picked Uri result either opens
 * WallpaperSetActivity from the store activity (kind 0) or is kept with lasting access and saved
 * to preferences (any other kind). The other interfaces route the same way, covering transport
 * store cleanup, canvas drawing, gallery selection toggles and tab selection on completion.
 */
package app.dispatch2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.net.Uri;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.galnerel.edit.studio.MainActivity;
import com.ironsource.cf;
import com.ironsource.sdk.controller.v_2;
import com.ironsource.ye;
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity;
import com.welrovan.auto.wallpaper.util.MultiSelectionController;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.WallpaperSetActivity;

import androidx.activity.result.ActivityResultCallback;

import app.theme.ThemeTabsFragment;
import app.theme.WallpaperTabFragment;

public final class DispatchCallback implements ActivityResultCallback, SynchronizationGuard.CriticalSection, CanvasCompat.CanvasOperation, OnCompleteListener, MultiSelectionController.Callbacks, cf {
    /**
     * The meaningful values differ per method: 0 in onActivityResult, 4 in run, 1 and 2 in
     * execute, 8 in onComplete. Every other value falls to that method's default branch.
     */
    public final int kind;
    /**
     * Held as Object and cast on use. Its real type must match what kind selects in whichever
     * method is called.
     */
    public final Object target;

    @Override
    public final void onActivityResult(Object uri) {
        Uri uri2 = (Uri) uri;
        switch (this.kind) {
            case 0: {
                KKStoreTabHostActivity kkStoreTabHostActivity = (KKStoreTabHostActivity) this.target;
                // Null Uri results are ignored, so nothing starts.
                if (uri2 != null) {
                    Intent intent = new Intent(kkStoreTabHostActivity, WallpaperSetActivity.class);
                    intent.setData(uri2);
                    // Started for result with request code 1, handing the chosen Uri as the intent
                    // data.
                    kkStoreTabHostActivity.startActivityForResult(intent, 1);
                }
                return;
            }
            default: {
                if (uri2 != null) {
                    Context context = (MainActivity) this.target;
                    // Flag 3 combines the read (1) and write (2) grants so access outlasts the app
                    // process. The Uri string is then stored under icon_studio_dir_uri in
                    // app_prefs, where mode 0 is private.
                    context.getContentResolver().takePersistableUriPermission(uri2, 3);
                    uri2.toString();
                    SharedPreferences prefs = context.getSharedPreferences("app_prefs", 0);
                    prefs.edit().putString("icon_studio_dir_uri", uri2.toString()).apply();
                }
                return;
            }
        }
    }

    @Override
    public final void run(Canvas canvas) {
        switch (this.kind) {
            // kind 4 draws for a MaskableFrameLayout. Every other kind is treated as a
            // NavigationView.
            // Both are library drawing lambdas (the layout's own super.dispatchDraw), which the
            // library runs itself; no public call gives them, so nothing is drawn here.
            case 4:
                ((MaskableFrameLayout) this.target).getClass();
                return;
            default:
                ((NavigationView) this.target).getClass();
                return;
        }
    }

    @Override
    public final void onStateChanged(boolean z) {
        GallerySettingsActivity gallerySettingsActivity = (GallerySettingsActivity) this.target;
        // The state is inverted, so z true leads to updateSelection(false).
        gallerySettingsActivity.updateSelection(!z);
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 1:
                // The store's cleanUp result becomes the critical section's return value.
                return ((EventStore) this.target).cleanUp();
            // Kinds 2 and default are the transport library's own critical sections (upload
            // bookkeeping, scheduling the active contexts), run by the library itself; no public
            // call gives them.
            case 2:
                ((Uploader) this.target).getClass();
                return null;
            default:
                ((WorkInitializer) this.target).getClass();
                return null;
        }
    }

    @Override
    public void onComplete() {
        // Kind 8 selects tab 0 on a ThemeTabsFragment. Any other kind selects page 2 on a
        // WallpaperTabFragment.
        switch (this.kind) {
            case 8:
                ((ThemeTabsFragment) this.target).selectTab(0);
                break;
            default:
                ((WallpaperTabFragment) this.target).selectPage(2);
                break;
        }
    }

    @Override
    public void a(ye performAsyncCardNavigation) {
        v_2.j((v_2) this.target, performAsyncCardNavigation);
    }

    /**
     * Arguments come as target then kind, the reverse of the field order.
     */
    public DispatchCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
