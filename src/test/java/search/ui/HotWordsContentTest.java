/*
 * Checks the search screen's hot-word and top-site feeds against the local content server. fetch
 * sends a request through ActivityStyleHelper.request, with the url passed through
 * ContentHostInterceptor.url, and blocks on a latch until the callback hands back the body.
 * DrawerStyleUtil parses the bodies into HotWordInfo lists. A second test covers a failed request
 * and a body that is not a feed.
 */
package search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.example.search.model.HotWordInfo;
import com.lib.request.interceptor.ContentHostInterceptor;
import com.welrovan.oreo.tools.Content;

import drawer.DrawerStyleUtil;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import style.ActivityStyleHelper;

@RunWith(RobolectricTestRunner.class)
public class HotWordsContentTest {

    private static String fetch(String url, Bundle params) throws Exception {
        // The one-element array lets the callback lambda, which can capture only effectively final
        // locals, hand the body back.
        final String[] body = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        ActivityStyleHelper.request(ContentHostInterceptor.url(url), params, result -> {
            body[0] = result;
            done.countDown();
        });
        // The 10-second limit turns a callback that never comes into a failure rather than a hung
        // test; the latch also makes the callback's write to body visible to this thread.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return body[0];
    }

    /** Hot words and top sites come from the content server with links the search opens as "http:" + url. */
    @Test
    public void hotWordsAndSitesFromContentServer() throws Exception {
        Content.start();
        Bundle params = new Bundle();
        params.putString("country", "us");
        ArrayList words = DrawerStyleUtil.parseHotwords(fetch("https://api.example/hot/gethotword.php", params));
        // At least six words are required, so a feed that parses to too few entries fails here.
        assertTrue(words.size() >= 6);
        for (Object o : words) {
            HotWordInfo word = (HotWordInfo) o;
            assertFalse(word.text.isEmpty());
            assertTrue(word.url.startsWith("//"));
        }
        ArrayList sites = DrawerStyleUtil.parseTopSites(fetch("https://api.example/hot/gethotsite.php", new Bundle()));
        assertFalse(sites.isEmpty());
        assertTrue(((HotWordInfo) sites.get(0)).url.startsWith("//"));
        assertFalse(((HotWordInfo) sites.get(0)).icon.isEmpty());
    }

    /** A failed request hands null on (the hot-word card then keeps its cache), and junk parses to no words. */
    @Test
    public void failedRequestAndBadBody() throws Exception {
        Content.start();
        // A failed request must still call back once, with null, or the latch would time out and
        // the assertion in fetch would fail.
        assertEquals(null, fetch("https://api.example/hot/missing.php", new Bundle()));
        assertTrue(DrawerStyleUtil.parseHotwords("<html>").isEmpty());
    }
}
