/*
 * Exercises the request library's list, download and local-image calls with real threads, so each
 * test waits on latches or polls with sleeps. Lists and Download record what the callbacks receive
 * and open their latch on the call that ends a request. The list test checks that a first request
 * gets only a fresh list and stores it with its version, and that a second starts from that cache;
 * the download tests check that callers of one url all succeed and that no pending entry is left,
 * on success or error.
 */
package com.lib.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.welrovan.oreo.tools.Content;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request library against the content-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RequestTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Started before each test so the requests below are answered by the content server.
        Content.start();
        context = RuntimeEnvironment.getApplication();
    }

    /** Records what a versioned-list request delivers. */
    static final class Lists implements Request.Callback<JsonObject> {
        /**
         * cached gets the names handed to onResult, fresh those handed to onUpgrade.
         */
        final List<String> cached = new ArrayList<>();
        final List<String> fresh = new ArrayList<>();
        /**
         * Opened by onUpgrade, onRawJson or onError2, whichever comes first; with a count of one,
         * later calls change nothing.
         */
        final CountDownLatch done = new CountDownLatch(1);
        Throwable error;

        @Override
        public void onResult(ArrayList<NodeBean<JsonObject>> resultList) {
            for (NodeBean<JsonObject> node : resultList) cached.add(node.name);
        }

        @Override
        public void onUpgrade(ArrayList<NodeBean<JsonObject>> resultList) {
            for (NodeBean<JsonObject> node : resultList) fresh.add(node.name);
            done.countDown();
        }

        @Override
        public void onRawJson(String json) {
            done.countDown();
        }

        @Override
        public void onError2(Throwable e) {
            error = e;
            done.countDown();
        }
    }

    static final class Download implements Request.DownloadCallback {
        final CountDownLatch done = new CountDownLatch(1);
        boolean ok;
        long progress;

        @Override
        public void onError() {
            done.countDown();
        }

        @Override
        public void onSuc() {
            ok = true;
            done.countDown();
        }

        @Override
        public void onProgress(long index, long size) {
            // Keeps only the last index reported; after a whole download it equals the file's
            // length.
            progress = index;
        }
    }

    @Test
    public void versionedListIsDeliveredCachedAndServedFromCacheNextTime() throws Exception {
        Lists first = new Lists();
        Request.Companion.requestData(context, "https://res.widgets.example/clock/", "compose_clock", "compose-clock",
                first, JsonObject.class);
        assertTrue(first.done.await(20, TimeUnit.SECONDS));
        assertNull(first.error);
        // With nothing stored yet onResult is not called, and the server's list arrives through
        // onUpgrade.
        assertTrue(first.cached.isEmpty());
        assertTrue(first.fresh.contains("compose_clock_7"));
        // the list and its version are kept (after the callbacks), so the next request starts from the cache
        for (int i = 0; i < 50 && PrefUtils.getVersion(context, "compose_clock") == 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(1, PrefUtils.getVersion(context, "compose_clock"));

        Lists second = new Lists();
        Request.Companion.requestData(context, "https://res.widgets.example/clock/", "compose_clock", "compose-clock",
                second, JsonObject.class);
        // Checked with no wait, so the cached list is handed over during the requestData call
        // itself.
        assertEquals(first.fresh, second.cached);
        // the server has nothing newer than version 1: no fresh list
        assertFalse(second.done.await(2, TimeUnit.SECONDS));
    }

    @Test
    public void downloadWritesTheFileOnceForAllCallersOfOneUrl() throws Exception {
        File file = new File(context.getCacheDir(), "dl/neon.zip");
        Download a = new Download();
        Download b = new Download();
        String url = "https://storage.example/iconpack/neon.zip";
        Request.Companion.downloadResource(context, url, file, a);
        // Two callers with the same url and file; both must be told of success.
        Request.Companion.downloadResource(context, url, file, b);
        assertTrue(a.done.await(20, TimeUnit.SECONDS));
        assertTrue(b.done.await(20, TimeUnit.SECONDS));
        assertTrue(a.ok && b.ok);
        // The bytes the server holds for this url, read from its data folder relative to the
        // working directory.
        byte[] served = Files.readAllBytes(new File("stubs/contentserver/data/storage.example/iconpack/neon.zip").toPath());
        assertEquals(served.length, file.length());
        // The written file and the first caller's last progress both equal the served length; the
        // second caller's progress is not checked.
        assertEquals(served.length, a.progress);
        // The pending entry can be removed after the callbacks, so it is polled for about five
        // seconds.
        for (int i = 0; i < 50 && Request.pendingDownloads.containsKey(url); i++) {
            Thread.sleep(100);
        }
        assertFalse(Request.pendingDownloads.containsKey(url));
    }

    @Test
    public void aMissingFileReportsAnErrorAndLeavesNothingPending() throws Exception {
        Download a = new Download();
        String url = "https://storage.example/iconpack/none.zip";
        Request.Companion.downloadResource(context, url, new File(context.getCacheDir(), "dl/none.zip"), a);
        assertTrue(a.done.await(20, TimeUnit.SECONDS));
        assertFalse(a.ok);
        // Checked at once after the error callback, with no polling.
        assertFalse(Request.pendingDownloads.containsKey(url));
    }

    @Test
    public void localSvgPreviewIsRenderedAtItsDocumentSize() throws Exception {
        String urlZip = "https://storage.example/iconpack/shapes.zip?v1234567890";
        // The folder is where loadLocalBitmap looks for this zip url; the SVG is placed there
        // directly.
        File dir = new File(new File(new File(context.getExternalFilesDir(null), "res"), PrefUtils.resFolder), "shapesv123456");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "dot.svg"))) {
            out.write(("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"48\" height=\"32\">"
                    + "<circle cx=\"16\" cy=\"16\" r=\"8\" fill=\"#f00\"/></svg>").getBytes(StandardCharsets.UTF_8));
        }
        Bitmap bitmap = Request.Companion.loadLocalBitmap(context, "dot", urlZip);
        assertNotNull(bitmap);
        // The bitmap takes the SVG's width and height attributes, 48 by 32, not the circle's size.
        assertEquals(48, bitmap.getWidth());
        assertEquals(32, bitmap.getHeight());
        // A name with no file in the folder gives null.
        assertNull(Request.Companion.loadLocalBitmap(context, "none", urlZip));
    }
}
