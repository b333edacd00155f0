/*
 * Drives the store's live-wallpaper page as a user would. openPage starts the local content
 * server, sets the storage paths and inflates the list layout on a bare activity. tap binds a
 * fresh holder for a position and clicks its thumbnail. For prime users a tap starts
 * adapter.downloadTask; finishDownload waits for that task, then drains the main looper so its
 * posted results land. The tests cover a bezier-clock download with its saved preferences and
 * preview intent, the Xperia waves and the video preview, the redirect of unpaid users, and a
 * download that is cut off.
 */
package download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torrovex.launcher.setting.LauncherPrefs;
import com.torrovex.launcher.util.OsUtil;
import com.welrovan.oreo.R;
import com.welrovan.oreo.tools.Content;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.LiveWallpaperView;
import com.welrovan.theme.store.livewallpaper.bezierclock.BezierWallpaperService;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ02WallpaperServices;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ03WallpaperServices;

import drawer.DrawerStyleUtil;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The store's live-wallpaper page: a tap downloads the wallpaper's zip with progress and applies it. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperListAdapterTest {
    private Activity activity;
    private WallpaperListAdapter adapter;

    @Before
    public void openPage() throws Exception {
        Content.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        KKStoreTabHostActivity.initStoragePaths(activity);
        // The page is inflated without a parent, so its onCreate is called by hand, and the
        // adapter is read only after that call.
        LiveWallpaperView page = (LiveWallpaperView) LayoutInflater.from(activity).inflate(R.layout.livewallpaper_list, null);
        page.onCreate();
        adapter = page.adapter;
    }

    /** Taps the thumbnail of the list's item at position. */
    private void tap(int position) {
        // Builds and binds one holder for the position outside any RecyclerView, so the click acts
        // on exactly that item.
        ThumbnailViewHolder holder = (ThumbnailViewHolder) adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, position);
        holder.thumbnail.performClick();
    }

    private void finishDownload() throws Exception {
        // Fails the test if the background download takes longer than 20 seconds. The idle
        // afterwards runs what the task posted to the main thread, so the checks on the dialog and
        // on started activities see its results.
        adapter.downloadTask.get(20, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPrimeUsersTapDownloadsTheWallpaperAndOpensItsPreview() throws Exception {
        // The purchase flag is stored first and isPrime is then derived from it through OsUtil, so
        // prime status goes through the same check a purchase would.
        LauncherPrefs.putBoolean(activity, "is_purchased", true);
        DrawerStyleUtil.isPrime = OsUtil.isPrimeUser(activity);
        WallpaperItem2 aurora = (WallpaperItem2) adapter.wallpaperItems.get(0);
        assertEquals("bezier_clock", aurora.type);

        tap(0);
        assertTrue(adapter.progressDialog.isShowing());
        finishDownload();

        // The last progress text is read after the dialog has closed; 100% means the whole file
        // was counted.
        assertEquals("100%", ((TextView) adapter.progressDialog.findViewById(R.id.loading_message)).getText().toString());
        assertFalse(adapter.progressDialog.isShowing());
        assertTrue(new File(aurora.backgroundPath).isFile());
        // The applied wallpaper is recorded in live_wallpaper_shared_preferences under keys
        // prefixed with the item's type, here bezier_clock.
        SharedPreferences prefs = activity.getSharedPreferences("live_wallpaper_shared_preferences", 0);
        assertEquals("aurora", prefs.getString("bezier_clock_live_wallpaper_name", null));
        assertEquals(aurora.backgroundPath, prefs.getString("bezier_clock_wallpaper_background_path", null));
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        assertEquals(new ComponentName(activity, BezierWallpaperService.class),
                preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    /** The Xperia Z02 and Z03 waves download and set their services; the video opens its preview. */
    @Test
    public void theXperiaWavesApplyAndTheVideoOpensItsPreview() throws Exception {
        // Setting isPrime directly skips the purchase flag, which this test does not exercise.
        DrawerStyleUtil.isPrime = true;
        Class<?>[] services = {XperiaZ02WallpaperServices.class, XperiaZ03WallpaperServices.class};
        for (int i = 0; i < 2; i++) {
            // Items 6 and 7 must be typed xperiaz02 and xperiaz03 as i goes from 0 to 1, in the
            // same order as the services array.
            assertEquals("xperiaz0" + (i + 2), ((WallpaperItem2) adapter.wallpaperItems.get(6 + i)).type);
            tap(6 + i);
            finishDownload();
            assertEquals(new ComponentName(activity, services[i]), shadowOf(activity).getNextStartedActivity()
                    .getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        }
        // Item 8 is the video. Its tap opens the preview activity at once with the video url and
        // starts no download, so finishDownload is not called.
        tap(8);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName(activity, VideoPreviewActivity.class), preview.getComponent());
        assertEquals("https://storage.example/video/sea.mp4", preview.getStringExtra("video_url"));
    }

    @Test
    public void anUnpaidUserIsSentToThePrimeScreen() {
        // With no purchase flag stored, isPrime comes out false.
        DrawerStyleUtil.isPrime = OsUtil.isPrimeUser(activity);
        tap(0);
        assertEquals("PrimeActivity", shadowOf(activity).getNextStartedActivity().getAction());
        // A null downloadTask shows that the tap started no download.
        assertNull(adapter.downloadTask);
    }

    @Test
    public void aBrokenOffDownloadLeavesNoZipThatCountsAsDownloaded() throws Exception {
        DrawerStyleUtil.isPrime = true;
        // answers with 100 of the 4096 bytes it announces
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket socket = server.accept()) {
                    socket.getInputStream().read(new byte[4096]);
                    OutputStream out = socket.getOutputStream();
                    out.write("HTTP/1.1 200 OK\r\nContent-Length: 4096\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.write(new byte[100]);
                } catch (Exception ignored) {
                    // the client went away
                }
            }).start();
            // "space" takes an existing zip as downloaded
            WallpaperItem2 galaxy = (WallpaperItem2) adapter.wallpaperItems.get(3);
            // Pointing the galaxy item at the local server makes its zip come from the truncated
            // reply rather than from the content server.
            galaxy.downloadUrl = "http://localhost:" + server.getLocalPort() + "/galaxy.zip";
            tap(3);
            finishDownload();
            // No partial zip may remain at zipPath, or a later tap would apply it as if it were
            // complete; no preview may be started either.
            assertFalse(new File(galaxy.zipPath).exists());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }
}
