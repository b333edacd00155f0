/*
 * Drives the search screen under Robolectric with apps placed straight into the launcher model.
 * Typing filters and ranks those apps, Enter opens a web search with the engine saved in
 * preferences, the recent apps card splits its list, and the hot words and top sites cards fill
 * from the content server. Each test adds its apps through start, which also flushes the main
 * looper so work the activity posted has run. The model is reset after each test so apps do not
 * carry over into the next one.
 */
package com.example.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.search.model.HotWordInfo;
import com.torrovex.launcher.AppInfo;
import com.torrovex.launcher.FreshModel;
import com.torrovex.launcher.LauncherAppState;
import com.welrovan.oreo.R;
import com.welrovan.oreo.tools.Content;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.List;

import adapter.SearchResultAdapter;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /** The apps added to the shared model (they have no icons) go with it. */
    @After
    public void dropTheModel() throws Exception {
        FreshModel.reset();
    }

    private static SearchActivity start(String... titles) {
        // The apps are appended to the model's background all-apps list before the activity
        // starts, so they are there when it builds its lists.
        List<AppInfo> apps = LauncherAppState.getInstance(RuntimeEnvironment.getApplication()).getModel().mBgAllAppsList.data;
        for (String title : titles) {
            AppInfo app = new AppInfo();
            app.title = title;
            // Package names come from the title's hash so each app gets its own component; two
            // titles with equal hashes would share one.
            app.componentName = new ComponentName("com.example." + title.hashCode(), "Main");
            app.intent = AppInfo.makeLaunchIntent(app.componentName);
            apps.add(app);
        }
        // Started as the launcher's search bar starts it.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        // Runs what the activity posted to the main looper during setup before the test reads its
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String titles(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        // Reads the titles straight from the adapter's items, each followed by ';', so the result
        // does not depend on which rows are laid out.
        for (AppInfo app : ((SearchResultAdapter) list.getAdapter()).items) {
            out.append(app.title).append(';');
        }
        return out.toString();
    }

    /**
     * Typing ranks the launcher's apps: a title match before a pinyin-initials match, apps that do
     * not match left out; Enter opens the query with the saved engine.
     */
    @Test
    public void typingRanksAppsAndEnterSearchesTheWeb() {
        SearchActivity activity = start("\u5fae\u4fe1", "Maps Go", "Wx Tools");
        EditText input = activity.findViewById(R.id.top_content);
        input.setText("wx");
        // 'wx' matches 'Wx Tools' by its title and the escaped title by its initials; the title
        // match ranks first, and 'Maps Go' matches neither and is absent.
        assertEquals("Wx Tools;\u5fae\u4fe1;", titles(activity.findViewById(R.id.search_result_list)));
        input.setText("xin");
        // 'xin' matches only the escaped title, so 'Wx Tools' drops out.
        assertEquals("\u5fae\u4fe1;", titles(activity.findViewById(R.id.search_result_list)));
        // A leading space filters as the word alone does.
        input.setText(" wx");
        assertEquals("Wx Tools;\u5fae\u4fe1;", titles(activity.findViewById(R.id.search_result_list)));
        // Restores the query 'xin' before Enter so the search URL carries it.
        input.setText("xin");

        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // With no engine saved, Enter opens the query as a Google search URL.
        assertEquals("https://www.google.com/search?q=xin", shadowOf(activity).getNextStartedActivity().getDataString());
        // commit() writes at once, and the next Enter uses the new engine, so the change takes
        // effect without restarting the activity.
        activity.getSharedPreferences("engine_style", 0).edit().putString("engine_style", "duckduckgo").commit();
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("https://i.duckduckgo.com/?q=xin", shadowOf(activity).getNextStartedActivity().getDataString());
        input.setText("maps go");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The space in 'maps go' is percent-encoded as %20.
        assertEquals("https://i.duckduckgo.com/?q=maps%20go", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** The recent apps card shows the first eight apps; the rest wait in the collapsed "more" list. */
    @Test
    public void recentCardSplitsAfterEightApps() {
        SearchActivity activity = start("A1", "A2", "A3", "A4", "A5", "A6", "A7", "A8", "A9", "A10");
        // Ten apps: the first eight go to the visible recent list, the last two, A9 and A10, to
        // the more list in their order.
        assertEquals(8, activity.recentAppsBinding.recentList.getAdapter().getItemCount());
        assertEquals(2, activity.recentAppsBinding.moreRecentList.getAdapter().getItemCount());
        assertEquals("A9;A10;", titles(activity.recentAppsBinding.moreRecentList));
    }

    /** The hot words and top sites cards fill from the content server; the words are cached in HotWord.txt. */
    @Test
    public void hotWordsAndSitesComeFromTheServer() throws Exception {
        Content.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("card", 0).edit()
                .putString("search_card_list", "hot_word;hot_site").commit();
        SearchActivity activity = start();
        File cache = new File(activity.getFilesDir(), "HotWord.txt");
        // Polls for up to ten seconds: each round advances the paused main looper by 200 ms and
        // sleeps 50 ms of real time so the background requests can finish.
        long end = SystemClock.uptimeMillis() + 10000;
        while ((activity.shownHotWords.isEmpty() || activity.topSites.isEmpty()) && SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        // Six hot words are shown from what the server returns.
        assertEquals(6, activity.hotWordAdapter.getItemCount());
        assertEquals(android.view.View.VISIBLE, activity.hotWordBinding.hotWordList.getVisibility());
        // after a refresh a tapped word opens its own link
        activity.findViewById(R.id.hotword_refresh_content).performClick();
        RecyclerView words = activity.hotWordBinding.hotWordList;
        // The word list is laid out so its children exist before the second one is tapped.
        words.measure(1080, 1920);
        words.layout(0, 0, 1080, 1920);
        words.getChildAt(1).performClick();
        // The started link is 'http:' put in front of the tapped word's url.
        assertEquals("http:" + ((HotWordInfo) activity.shownHotWords.get(1)).url,
                shadowOf(activity).getNextStartedActivity().getDataString());
        // By now the fetched words have been written to HotWord.txt in the files directory.
        assertTrue(cache.exists());
        assertTrue(activity.topSitesAdapter.getItemCount() > 0);
        assertEquals(android.view.View.VISIBLE, activity.topSitesBinding.getRoot().getVisibility());
    }
}
