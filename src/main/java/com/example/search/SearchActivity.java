/*
 * Runs a search screen that filters installed apps as the user types, shows configurable cards for
 * recent apps, top sites and hot words, and sends web queries to a chosen engine. On each edit,
 * onTextChanged first swaps the card area for the search state. afterTextChanged then ranks
 * allApps against the query and fills the result grid. The integer mode (1 home, 2 engine picker,
 * 3 typing) is shared state that the click, back and text handlers set before calling updateMode,
 * which applies the matching visibility. showCards inflates card bindings lazily and keeps them
 * for reuse, while refreshHotWords pages hot words six at a time using hotWordOffset.
 */
package com.example.search;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import adapter.HotWordAdapter;
import adapter.RecentAppsAdapter;
import adapter.SearchResultAdapter;
import adapter.TopSitesAdapter;

import anim.CubicPathInterpolator;

import androidx.databinding.DataBindingUtil;

import com.example.search.model.HotWordInfo;
import com.example.search.utils.FullyGridLayoutManager;
import com.example.search.view.ObservableNestedScrollView;
import com.example.search.view.OverScrollRecyclerView;
import com.welrovan.oreo.R;
import com.midelor.ToolbarActivity;
import com.torrovex.launcher.LauncherApplication;

import toast.ToastUtils;

import core.ClockBinder;
import core.ListenerManager;
import window.WindowUtils;

import databinding.HotWordBinding;
import databinding.RecentAppsBinding;
import databinding.TopSitesBinding;

import app.dispatch2.CheckedChangeListener;
import app.dispatch2.ClickDispatcher3;

import style.ActivityStyleHelper;

import helper.ActivityHelper;

import app.holder.ClickHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

import listeners.SizeAnimatorListener;

import app.media.ProxyHolder;

import com.torrovex.launcher.AppInfo;

import app.actions.ColorPickClickListener;

import pinyin.PinyinHelper;

import util.FileUtils;

import search.ui.ActivityHolder;
import search.ui.ActivityOffset;
import ui.AppsProvider;
import search.ui.FadeAnimListener;
import search.ui.LoadHotwordsTask;
import search.ui.SearchKeyListener;
import search.ui.SearchScrollListener;
import search.ui.SearchTask;
import search.ui.SearchViews;

import v4.Digits;

/**
 * Acts as its own click listener, as the text watcher for the search input and as a ClockBinder,
 * whose callback arrives in onUpdate.
 */
public class SearchActivity extends ToolbarActivity implements View.OnClickListener, TextWatcher, ClockBinder {

    /**
     * Splits on runs of whitespace, including Java space characters; inside the brackets '|' is
     * literal, so "a|b" also splits into a and b. A leading space yields an empty first token,
     * which the matcher skips.
     */
    public static final Pattern SPACE_PATTERN = Pattern.compile("[\\s|\\p{javaSpaceChar}]+");
    /**
     * Ordered card keys such as "recent", "hot_site" and "hot_word"; onActivityResult replaces the
     * whole list, so other code should not keep a reference to the old one.
     */
    public ArrayList cardList = new ArrayList();
    public boolean nightMode = false;
    public LinearLayout searchLayout;
    public TopSitesAdapter topSitesAdapter;
    public HotWordAdapter hotWordAdapter;
    /**
     * Alias of this, used where an explicit activity reference is passed, such as to adapters and
     * preference lookups.
     */
    public final SearchActivity activity = this;
    public View engineView;
    public RadioGroup engineGroup;
    public CheckBox notifyCheckBox;
    public LinearLayout resultLayout;
    public ImageView searchStyleIcon;
    public EditText searchInput;
    /**
     * Index into hotWords of the next word refreshHotWords shows; seeded from the count_hotwords
     * preference in onCreate and kept below hotWords.size() after each refresh.
     */
    public int hotWordOffset;
    public ObjectAnimator refreshAnimator;
    public ObjectAnimator loadingAnimator;
    public Bundle params;
    /**
     * Shared by several methods: onCreate points it at the card preferences, while search and
     * checkSearchEngine reassign it to the engine_style preferences, so read it only right after
     * setting it.
     */
    public SharedPreferences prefs;
    public AppsProvider appsProvider;
    public OverScrollRecyclerView resultList;
    /**
     * Whether the overflow list of recent apps is open; every toggle in onClick writes it to the
     * recent_app_expand_enable preference.
     */
    public boolean recentExpanded;
    public SearchViews views;
    /**
     * Guards onUpdate so it posts a hot word load only while this is false.
     */
    public boolean hotWordsRequested = false;
    /**
     * Handed by reference to the hot word adapter as its data, which is why it is final and only
     * cleared and refilled, never replaced.
     */
    public final ArrayList shownHotWords = new ArrayList();
    public ArrayList hotWords = new ArrayList();
    /**
     * Given by reference to the top sites adapter when that card is first built; assigning a new
     * list to this field afterwards would not reach the adapter.
     */
    public ArrayList topSites = new ArrayList();
    /**
     * True when the package name equals one of two fixed names; passed to the result and recent
     * adapters, and it turns off the night overlay set up in onCreate.
     */
    public boolean isOsLauncher = false;
    /**
     * Screen state read by updateMode: 1 shows the cards, 2 the engine picker, 3 the typing state
     * with results; other values change nothing.
     */
    public int mode = 1;
    /**
     * Apps that afterTextChanged matches and the recent card lists; loaded from the application
     * the first time that card is inflated.
     */
    public ArrayList allApps = new ArrayList();

    /**
     * Each binding is inflated once by showCards and reused; null means that card has not been
     * shown yet.
     */
    public TopSitesBinding topSitesBinding;
    public RecentAppsBinding recentAppsBinding;
    public HotWordBinding hotWordBinding;

    /**
     * Hides the keyboard and, when the input is empty, restores the search and settings icons and
     * hides the delete icon, matching the empty-input state set by onTextChanged.
     */
    public static void hideSoftInput(SearchActivity activity) {
        if(TextUtils.isEmpty(activity.views.searchInput.getText())){
            activity.views.searchIcon.setVisibility(View.VISIBLE);
            activity.views.settingIcon.setVisibility(View.VISIBLE);
            activity.views.deleteIcon.setVisibility(View.GONE);
        }

        // Hiding needs a window token, taken from the focused view; with no focused view the
        // keyboard is left as it is.
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Ranks every app in allApps against the lower-cased query and shows matches in a four-column
     * grid, then switches to mode 3. An empty query does nothing here; onTextChanged handles that
     * case. Tokens are tried in order, and the first token that gives an app a nonzero rank
     * decides its bucket. Within a bucket, apps keep their allApps order.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        String pattern = editable.toString();
        if (!TextUtils.isEmpty(pattern)) {
            pattern = pattern.toLowerCase();
            // For example " wx" splits into "" and "wx"; the empty token is skipped below.
            String[] tokens = SPACE_PATTERN.split(pattern);
            // Apps are grouped by how the query matched their title or its pinyin; lower ranks come first.
            ArrayList rank1 = new ArrayList();
            ArrayList rank2 = new ArrayList();
            ArrayList rank3 = new ArrayList();
            ArrayList rank4 = new ArrayList();
            ArrayList rank5 = new ArrayList();
            ArrayList rank6 = new ArrayList();
            ArrayList rank7 = new ArrayList();
            ArrayList rank8 = new ArrayList();
            ArrayList rank9 = new ArrayList();
            ArrayList rank10 = new ArrayList();
            ArrayList rank11 = new ArrayList();
            ArrayList appInfos = this.allApps;
            int count = appInfos.size();
            for (int i = 0; i < count; i++) {
                AppInfo app = (AppInfo) appInfos.get(i);
                int rank = 0;
                // Apps with an empty title keep rank 0 and are left out of the results.
                if (!TextUtils.isEmpty(app.title)) {
                    try {
                        String title = app.title.toString().toLowerCase();
                        PinyinHelper pinyinHelper = PinyinHelper.getInstance();
                        // Matching uses both the lower-cased title and its pinyin, which the code
                        // treats as space-separated words; compactPinyin is the same text with
                        // spaces removed.
                        String pinyin = pinyinHelper.getConverter(pinyinHelper.format).convert(title).toLowerCase();
                        title.trim().replaceAll(" ", "");
                        String compactPinyin = pinyin.trim().replaceAll(" ", "");
                        int tokenCount = tokens.length;
                        int tokenIndex = 0;
                        while(true) {
                            if(tokenIndex >= tokenCount) {
                                break;
                            }

                            String token = tokens[tokenIndex];
                            // An empty token would be contained in every string, so it is skipped
                            // rather than ranked.
                            if (token.isEmpty()) {
                                tokenIndex++;
                                continue;
                            }
                            // Rank 1: the title contains the token anywhere, or the pinyin starts
                            // with it, with or without spaces.
                            if (title.contains(token) || pinyin.startsWith(token) || compactPinyin.startsWith(token)) {
                                rank = 1;
                                break;
                            }


                            // Title words are tried first, then pinyin words, through one combined
                            // index k. A pinyin word at position j from 0 to 3 that starts with
                            // the token gives rank j + 5, and later words give 9. For example,
                            // with a one-word title lacking the token and pinyin "wei xin", token
                            // "xin" fails rank 1, then matches pinyin word 1 at k = 2, giving rank
                            // 6.
                            String[] titleWords = title.split(" ");
                            String[] pinyinWords = pinyin.split(" ");
                            int wordCount = titleWords.length + pinyinWords.length;
                            boolean flag = false;
                            for (int k = 0; k < wordCount; k++) {
                                if (k < titleWords.length && titleWords[k].startsWith(token)) {
                                    if (k < 4) {
                                        rank = k + 1;
                                        flag = true;
                                        break;
                                    }
                                    rank = 5;
                                    break;
                                } else if (k - titleWords.length >= 0 && pinyinWords[k - titleWords.length].startsWith(token)) {
                                    if (k - titleWords.length < 4) {
                                        rank = (k - titleWords.length) + 5;
                                        flag = true;
                                        break;
                                    }
                                    rank = 9;
                                    flag = true;
                                    break;
                                }
                            }
                            if (!flag) {
                                // Rank 10: the token appears in the string of first letters of the
                                // pinyin words, so "wx" matches "wei xin".
                                String initials = "";
                                for (int k2 = 0; k2 < pinyinWords.length; k2++) {
                                    initials = initials + pinyinWords[k2].substring(0, 1);
                                }
                                if (initials.contains(token)) {
                                    flag = true;
                                    rank = 10;
                                }
                            }
                            if (!flag) {
                                // Rank 11: leading pinyin words are dropped one at a time from
                                // compactPinyin, never the last word, and the rest is tested for
                                // starting with the token. For example, with pinyin "a bc de" and
                                // token "bcd", no word starts with it and the initials "abd" lack
                                // it, but after dropping "a" the rest "bcde" does.
                                String rest = compactPinyin;
                                int lastWord = pinyinWords.length - 1;
                                for (int k = 0; k < lastWord; k++) {
                                    int wordLength = pinyinWords[k].length();
                                    // A zero-length word, from adjacent spaces, has nothing to
                                    // drop and is passed over.
                                    if (wordLength>0) {
                                        rest = rest.substring(wordLength, rest.length());
                                        if (rest.startsWith(token)) {
                                            flag = true;
                                            rank = 11;
                                            break;
                                        }
                                    }
                                }
                            }
                            // An unmatched token moves on to the next one; any nonzero rank ends
                            // the token loop for this app.
                            if(rank == 0){
                                tokenIndex++;
                            }else{
                                break;
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while matching leaves this app at rank 0, so the app is
                        // left out and the search goes on.
                        rank = 0;
                    }
                }
                // Rank 0 matches no case, so unmatched apps go into no bucket.
                switch (rank) {
                    case 1:
                        rank1.add(app);
                        break;
                    case 2:
                        rank2.add(app);
                        break;
                    case 3:
                        rank3.add(app);
                        break;
                    case 4:
                        rank4.add(app);
                        break;
                    case 5:
                        rank5.add(app);
                        break;
                    case 6:
                        rank6.add(app);
                        break;
                    case 7:
                        rank7.add(app);
                        break;
                    case 8:
                        rank8.add(app);
                        break;
                    case 9:
                        rank9.add(app);
                        break;
                    case 10:
                        rank10.add(app);
                        break;
                    case 11:
                        rank11.add(app);
                        break;
                }
            }
            // Joining the buckets from rank 1 to 11 orders the results by how they matched.
            ArrayList results = new ArrayList();
            results.addAll(rank1);
            results.addAll(rank2);
            results.addAll(rank3);
            results.addAll(rank4);
            results.addAll(rank5);
            results.addAll(rank6);
            results.addAll(rank7);
            results.addAll(rank8);
            results.addAll(rank9);
            results.addAll(rank10);
            results.addAll(rank11);
            // A new adapter and layout manager are set on every keystroke; with no match the
            // result area is hidden.
            if (results.size() > 0) {
                this.resultList.setLayoutManager(new FullyGridLayoutManager(4));
                this.resultList.setAdapter(new SearchResultAdapter(this.activity, results, this.isOsLauncher));
                this.resultLayout.setVisibility(View.VISIBLE);
            } else {
                this.resultLayout.setVisibility(View.GONE);
            }
            // Mode 3 hides the engine picker; updateMode leaves the cards and results as set
            // above.
            this.mode = 3;
            updateMode();
        }
    }

    /**
     * ClockBinder callback: once FileUtils reports loaded and no request is pending, posts one hot
     * word load 100 ms later and marks it requested, so later calls do nothing.
     */
    @Override
    public final void onUpdate() {
        if(FileUtils.isLoaded()) {
            if (!hotWordsRequested) {
                new Handler().postDelayed(new LoadHotwordsTask(this, 2), 100);
                hotWordsRequested = true;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * The transition override comes after super.finish so it applies to this activity's exit.
     */
    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_empty, R.anim.search_top_close);
    }

    /**
     * Animates the height of a recent-apps list between 0 and its measured height. Expanding makes
     * the view visible first so the growth can be seen; collapsing does not change visibility
     * here. The duration is 2.6 ms per dp of height: a 300 px list at density 2 is 150 dp, giving
     * 390 ms.
     */
    public final void animateRecentList(final RecyclerView view, boolean expand) {
        // Measuring first gives the target height before animating, even while the view is hidden.
        view.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int measuredHeight = view.getMeasuredHeight();
        int start = 0;
        int end = 0;
        if (expand) {
            view.setVisibility(View.VISIBLE);
            end = measuredHeight;
        } else {
            start = measuredHeight;
        }
        // Expanding runs from 0 to the measured height and collapsing from the measured height to
        // 0.
        ValueAnimator heightAnimator = ValueAnimator.ofInt(start, end);
        heightAnimator.addUpdateListener(new SizeAnimatorListener(view,measuredHeight, 1));
        heightAnimator.addListener(new FadeAnimListener(view,expand));
        float density = getResources().getDisplayMetrics().density;
        heightAnimator.setDuration((int) (2.6f * measuredHeight / density));
        TimeInterpolator interpolator;

        // On Lollipop and later the platform PathInterpolator gives the ease curve directly;
        // earlier versions get a lookup table sampled from the same cubic curve.
        if(WindowUtils.ATLEAST_LOLLIPOP ) {
            interpolator = new PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f);
        }else{
            CubicPathInterpolator pathInterpolator = new CubicPathInterpolator();
            Path path = new Path();
            path.moveTo(0, 0);
            path.cubicTo(0.25f, 0.1f, 0.25f, 1.0f,1.0f, 1.0f);
            // Samples are spaced evenly by arc length. The curve from (0,0) to (1,1) is at least
            // as long as the diagonal, about 1.414, so there are at least 708 samples.
            PathMeasure pathMeasure = new PathMeasure(path,false);
            final float pathLength=pathMeasure.getLength();
            int nPoints = (int) (pathLength / 0.002f) + 1; // One sample every 0.002 units of path length.
            pathInterpolator.xValues =new float[nPoints];
            pathInterpolator.yValues =new float[nPoints];
            float position[] =new float[2];
            for (int i = 0; i < nPoints; ++i) {
                // Dividing by nPoints - 1 puts the last sample exactly on the end point (1, 1).
                pathMeasure.getPosTan(pathLength * i / (nPoints - 1), position,null);
                pathInterpolator.xValues[i]=position[0];
                pathInterpolator.yValues[i]=position[1];
            }
            interpolator=pathInterpolator;
        }
        heightAnimator.setInterpolator(interpolator);
        heightAnimator.start();
    }

    /**
     * Rebuilds the card area in the order of the given keys. Each card's binding is inflated on
     * first use and reused afterwards, and unknown keys are ignored. A key listed twice ends up
     * shown once, at its last position, because the same view is moved rather than copied.
     */
    public final void showCards(List list) {
        views.cardContainer.removeAllViews();
        for (Object aList : list) {
            switch ((String) aList) {
                case "recent":
                    if (recentAppsBinding == null) {
                        if (getApplication() instanceof AppsProvider) {
                            // allApps is replaced by the application's list only when the
                            // application provides apps; otherwise the existing list stays.
                            if (!this.allApps.isEmpty()) {
                                this.allApps.clear();
                            }
                            this.appsProvider = (AppsProvider) getApplication();
                            this.allApps = ((LauncherApplication) this.appsProvider).getAllApps();
                        }

                        recentAppsBinding = (RecentAppsBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.recent_apps, views.cardContainer, false);
                        recentAppsBinding.recentList.setLayoutManager(new FullyGridLayoutManager(4));
                        recentAppsBinding.moreRecentList.setLayoutManager(new FullyGridLayoutManager(4));
                        recentAppsBinding.moreIcon.setOnClickListener(this);
                        // The search_setting preferences are opened lazily and cached in a static
                        // field that onClick also uses.
                        if (ToastUtils.searchPrefs == null) {
                            ToastUtils.searchPrefs = getApplicationContext().getSharedPreferences("search_setting", 0);
                        }
                        recentExpanded = ToastUtils.searchPrefs.getBoolean("recent_app_expand_enable", false);

                        ArrayList<AppInfo> list1 = new ArrayList<>();
                        for (Object app : this.allApps) {
                            list1.add((AppInfo) app);
                        }
                        // The first eight apps go in the always-visible grid and the rest in the
                        // expandable list; with 11 apps, that is 8 and 3.
                        ArrayList<AppInfo> list2 = new ArrayList<>();
                        if (list1.size() > 8) {
                            for (int i = 8; i < list1.size(); i++) {
                                list2.add(list1.get(i));
                            }
                            list1.removeAll(list2);
                        }

                        RecentAppsAdapter adapter = new RecentAppsAdapter(this, list1, this.isOsLauncher);
                        recentAppsBinding.recentList.setAdapter(adapter);
                        if (list2.size() > 0) {
                            RecentAppsAdapter moreAdapter = new RecentAppsAdapter(this, list2, this.isOsLauncher);
                            recentAppsBinding.moreRecentList.setAdapter(moreAdapter);

                            // The arrow rotation, 90 when open and 0 when closed, matches the
                            // angles onClick animates to.
                            if (recentExpanded) {
                                recentAppsBinding.moreRecentList.setVisibility(View.VISIBLE);
                                recentAppsBinding.moreIcon.setRotation(90);
                            } else {
                                recentAppsBinding.moreRecentList.setVisibility(View.GONE);
                                recentAppsBinding.moreIcon.setRotation(0);
                            }
                        } else {
                            // With eight or fewer apps there is nothing to expand, so both the
                            // overflow list and the arrow are hidden.
                            recentAppsBinding.moreRecentList.setVisibility(View.GONE);
                            recentAppsBinding.moreIcon.setVisibility(View.GONE);
                        }
                    }
                    // A view can have only one parent, so the cached root is detached from any old
                    // container before it is added again.
                    if (recentAppsBinding.getRoot().getParent() != null) {
                        ((ViewGroup) (recentAppsBinding.getRoot().getParent())).removeView(recentAppsBinding.getRoot());
                    }
                    views.cardContainer.addView(recentAppsBinding.getRoot());
                    break;
                case "hot_site":
                    if (topSitesBinding == null) {
                        topSitesBinding = (TopSitesBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.top_sites, views.cardContainer, false);
                        topSitesBinding.sitesList.setLayoutManager(new FullyGridLayoutManager(5));
                        topSitesBinding.sitesList.setNestedScrollingEnabled(false);
                        topSitesAdapter = new TopSitesAdapter();
                        topSitesAdapter.context = this;
                        topSitesAdapter.sites = this.topSites;
                        topSitesBinding.sitesList.setAdapter(topSitesAdapter);
                        topSitesAdapter.clickListener = new ProxyHolder(this, 23);
                    }
                    if (topSitesBinding.getRoot().getParent() != null) {
                        ((ViewGroup) (topSitesBinding.getRoot().getParent())).removeView(topSitesBinding.getRoot());
                    }
                    views.cardContainer.addView(topSitesBinding.getRoot());
                    break;
                case "hot_word":
                    if (hotWordBinding == null) {
                        hotWordBinding = (HotWordBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.hot_word, views.cardContainer, false);
                        hotWordBinding.refreshButton.setOnClickListener(this);
                        hotWordBinding.hotWordList.setNestedScrollingEnabled(false);
                        hotWordBinding.hotWordList.setLayoutManager(new FullyGridLayoutManager(2));
                        hotWordAdapter = new HotWordAdapter();
                        hotWordAdapter.random = new Random();
                        // Each pair holds the same color at full alpha and with alpha bb.
                        String[][] colors = new String[][]
                                {
                                        {"#ff9575cd", "#bb9575cd"}, {"#ff7986cb", "#bb7986cb"}, {"#ff7082de", "#bb7082de"},
                                        {"#ff039be5", "#bb039be5"}, {"#ff64b5f6", "#bb64b5f6"}, {"#ff4fc3f7", "#bb4fc3f7"},
                                        {"#ff1e88e5", "#bb1e88e5"}, {"#ff26c6da", "#bb26c6da"}, {"#ff64b5f6", "#bb64b5f6"},
                                        {"#ff4dd0e1", "#bb4dd0e1"}
                                };
                        hotWordAdapter.colors = colors;
                        hotWordAdapter.context = this;
                        hotWordAdapter.words = this.shownHotWords;
                        hotWordAdapter.radii = new float[8];
                        Display display = getWindowManager().getDefaultDisplay();
                        DisplayMetrics dm = new DisplayMetrics();
                        display.getMetrics(dm);
                        int density = dm.densityDpi;
                        int width = display.getWidth();
                        int height = display.getHeight();
                        // Screen diagonal in inches is the pixel diagonal divided by densityDpi;
                        // under 4.1 inches every corner radius is 30, otherwise 80. For example,
                        // 720 x 1280 at 320 dpi gives about 1469 / 320 = 4.6, so 80.
                        if ((float) Math.sqrt((width * width + height * height)) / density < 4.1f) {
                            for (int i = 0; i < 8; i++) {
                                hotWordAdapter.radii[i] = 30.0f;
                            }
                        } else {
                            for (int i2 = 0; i2 < 8; i2++) {
                                hotWordAdapter.radii[i2] = 80.0f;
                            }
                        }
                        hotWordBinding.hotWordList.setAdapter(hotWordAdapter);
                        hotWordAdapter.clickListener = new ActivityHolder(this);
                        // One 400 ms turn of the refresh icon for each refresh.
                        this.refreshAnimator = ObjectAnimator.ofFloat(hotWordBinding.refreshIcon, "rotation", 0.0f, 360);
                        this.refreshAnimator.setDuration(400L);
                        this.loadingAnimator = ObjectAnimator.ofFloat(hotWordBinding.loadingIcon, "rotation", 0.0f, 360);
                        this.loadingAnimator.setDuration(500L);
                        // -1 is ValueAnimator.INFINITE, so the loading spinner turns at a steady
                        // rate until refreshHotWords cancels it.
                        this.loadingAnimator.setRepeatCount(-1);
                        this.loadingAnimator.setInterpolator(new LinearInterpolator());
                    }
                    if (hotWordBinding.getRoot().getParent() != null) {
                        ((ViewGroup) (hotWordBinding.getRoot().getParent())).removeView(hotWordBinding.getRoot());
                    }
                    views.cardContainer.addView(hotWordBinding.getRoot());
                    break;
            }
        }
    }

    /**
     * Request 1 with RESULT_OK (-1) carries a new ordered card list under "list"; it replaces
     * cardList and the cards are rebuilt. Any other request or result is ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == -1) {
            cardList = data.getStringArrayListExtra("list");
            showCards(cardList);
        }
    }

    /**
     * In the engine picker, or while results are showing, Back returns to mode 1 with the input
     * cleared and the search and settings icons restored, and the activity stays open. Otherwise
     * the activity closes, and in mode 3 the input is cleared first.
     */
    @Override
    public final void onBackPressed() {
        if(this.mode!= 2 && this.resultLayout.getVisibility() != View.VISIBLE){
            if(this.mode ==3) {
                if (this.searchInput != null) {
                    this.searchInput.setText("");
                }
            }
            super.onBackPressed();
        }else {
            // Clearing the text also runs onTextChanged, which shows the cards again and hides the
            // results.
            this.searchInput.setText("");
            this.mode = 1;
            updateMode();
            views.searchIcon.setVisibility(View.VISIBLE);
            views.settingIcon.setVisibility(View.VISIBLE);
            views.deleteIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Handles clicks by view id. A click on the input itself (top_content) matches no branch and
     * does nothing here.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.hotword_refresh_content) {
            refreshHotWords();
        } else if (id == R.id.top_search_style) {
            this.mode = 2;
            updateMode();
            checkSearchEngine();
        } else if (id == R.id.top_search) {
            search();
        } else if (id != R.id.top_content) {
            if (id == R.id.helper_view) {
                // toggleSoftInput with 0 and HIDE_NOT_ALWAYS (2) shows the keyboard for the
                // focused input, or hides it if it is already open.
                this.searchInput.requestFocus();
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, 2);
                this.mode = 3;
                updateMode();
            } else if (id == R.id.more_icon) {
                // The new state is saved before the animation starts, so the recent card restores
                // it the next time it is built.
                this.recentExpanded = !this.recentExpanded;
                if (ToastUtils.searchPrefs == null) {
                    ToastUtils.searchPrefs = getApplicationContext().getSharedPreferences("search_setting", 0);
                }
                ToastUtils.searchPrefs.edit().putBoolean("recent_app_expand_enable", this.recentExpanded).apply();
                if (this.recentExpanded) {
                    recentAppsBinding.moreIcon.animate().rotation(90).setDuration(268).start();
                    animateRecentList(recentAppsBinding.moreRecentList, true);
                } else {
                    recentAppsBinding.moreIcon.animate().rotation(0).setDuration(268).start();
                    animateRecentList(recentAppsBinding.moreRecentList, false);
                }
            }
        }
    }

    /**
     * Builds the screen: reads and shows the card list, wires the listeners, restores the engine
     * choice and the notification option, and schedules the first hot word load. Card keys come
     * from the card preferences as a ';'-separated string that defaults to "recent;hot_word".
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ActivityHelper.setup(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);
        View parent=findViewById(R.id.parent);
        views = new SearchViews(parent);
        this.isOsLauncher = "com.welrovan.os.launcher".equals(getPackageName()) || "com.welrovan.os14.launcher".equals(getPackageName());
        Intent intent = getIntent();
        if (intent != null) {
            intent.getBooleanExtra("extra_with_news", true);
        }

        views.settingIcon.setOnClickListener(new ClickHandler(this, 15));
        views.deleteIcon.setOnClickListener(new ColorPickClickListener(this, 10));
        this.nightMode = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("pref_night_mode_enable", false);
        this.prefs = getSharedPreferences("card", 0);
        String[] strArr = this.prefs.getString("search_card_list", "recent;hot_word").split(";");
        this.cardList.addAll(Arrays.asList(strArr));
        showCards(this.cardList);

        // The night overlay is applied only when the package is not one of the two fixed names.
        if (!this.isOsLauncher) {
            if (this.nightMode) {
                views.searchDark.setVisibility(View.VISIBLE);
            } else {
                views.searchDark.setVisibility(View.GONE);
            }
        }

        views.helperView.setOnClickListener(this);
        this.params = new Bundle();
        // The country code is lower-cased before it is stored, so "US" becomes "us".
        String country = getResources().getConfiguration().locale.getCountry();
        this.params.putString("country", country.toLowerCase());
        // The page scroll view and the result list share the same over-scroll distance.
        ObservableNestedScrollView scrollView = views.scrollView;
        float distance = scrollView.overScrollDistance;
        scrollView.onScrollListener = new ActivityHolder(this);
        scrollView.overScrollListener = new ActivityOffset(this, distance);
        this.resultLayout = ((LinearLayout) findViewById(R.id.search_result));
        this.resultList = ((OverScrollRecyclerView) findViewById(R.id.search_result_list));
        this.resultList.addOnScrollListener(new SearchScrollListener(this));
        this.resultList.overScrollListener = new ActivityOffset(this, distance);
        this.searchLayout = ((LinearLayout) findViewById(R.id.search_layout));
        getTopMarginViews().add(this.searchLayout);
        ((RelativeLayout) findViewById(R.id.notify_content)).setVisibility(View.GONE);
        this.searchStyleIcon = ((ImageView) findViewById(R.id.top_search_style));
        this.searchStyleIcon.setOnClickListener(this);
        this.searchInput = ((EditText) findViewById(R.id.top_content));
        this.searchInput.addTextChangedListener(this);
        this.searchInput.setOnClickListener(this);
        this.searchInput.setOnKeyListener(new SearchKeyListener(this));
        ((ImageView) findViewById(R.id.top_search)).setOnClickListener(this);
        this.engineView = findViewById(R.id.search_engine);
        this.engineGroup = this.engineView.findViewById(R.id.radiogroup);
        this.notifyCheckBox = (CheckBox) findViewById(R.id.cb_open_notify);
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_set_notification", false)) {
            this.notifyCheckBox.setChecked(true);
        } else {
            this.notifyCheckBox.setChecked(false);
        }
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_enable_notification_toolbar", false)) {
            this.notifyCheckBox.setChecked(true);
        } else {
            this.notifyCheckBox.setChecked(false);
        }
        this.notifyCheckBox.setOnClickListener(new ClickDispatcher3(this, 11));
        // The listener is attached before checkSearchEngine runs, so the initial check from the
        // stored preference can reach it.
        this.engineGroup.setOnCheckedChangeListener(new CheckedChangeListener(this, 2));
        checkSearchEngine();

        // Setting this before registering with the listener manager stops onUpdate from posting a
        // second load; the load is posted directly below.
        this.hotWordsRequested = true;
        ListenerManager manager = FileUtils.listenerManager;
        if (manager != null) {
            manager.listeners.add(this);
        }
        int hotWordCount = getResources().getInteger(R.integer.hotword_count);
        // The starting offset comes from count_hotwords, falling back to the hotword_count
        // resource.
        this.hotWordOffset = PreferenceManager.getDefaultSharedPreferences(this).getInt("count_hotwords", hotWordCount);
        new Handler().postDelayed(new LoadHotwordsTask(this,2),100);
        this.searchInput.requestFocus();
        // When the intent carries GUIDE_TO_SHOW_SEARCH as true, a search task runs 1.5 seconds
        // later.
        if (getIntent() != null && getIntent().getBooleanExtra("GUIDE_TO_SHOW_SEARCH", false)) {
            new Handler().postDelayed(new SearchTask(this,2),1500);
        }
    }

    /**
     * Removes this activity from the FileUtils listeners, pairing with the registration in
     * onCreate.
     */
    @Override
    public final void onDestroy() {
        FileUtils.removeListener(this);
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        ActivityStyleHelper.execute(new SearchTask(this, 1), null);
        super.onStop();
    }

    /**
     * Runs before afterTextChanged on each edit and switches between the card state and the search
     * state. Empty input shows the cards and icons and hides the results and delete icon. With
     * text, the cards and search icon are hidden and the delete icon shows, while the settings
     * icon keeps its current visibility.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (TextUtils.isEmpty(charSequence)){
            views.cardContainer.setVisibility(View.VISIBLE);
            this.resultLayout.setVisibility(View.GONE);
            views.deleteIcon.setVisibility(View.GONE);
            views.searchIcon.setVisibility(View.VISIBLE);
            views.settingIcon.setVisibility(View.VISIBLE);
        }else{
            views.cardContainer.setVisibility(View.GONE);
            views.searchIcon.setVisibility(View.GONE);
            views.deleteIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens a web search for the current input with the engine key stored under engine_style,
     * using the default key when none is stored. Uri.encode percent-encodes the query. Empty input
     * or an unknown key opens nothing.
     */
    public final void search() {
        this.prefs = getSharedPreferences("engine_style", 0);
        if (!TextUtils.isEmpty(this.searchInput.getText())) {
            String text = this.searchInput.getText().toString();
            String str = prefs.getString("engine_style", "google");
            if (str != null && str.equals("google")) {
                Digits.openUrl(this, "https://www.google.com/search?q=" + Uri.encode(text));
            } else if (str != null && str.equals("bing")) {
                Digits.openUrl(this, "https://bing.com/search?q=" + Uri.encode(text));
            } else if (str != null && str.equals("yahoo")) {
                Digits.openUrl(this, "https://search.yahoo.com/search?p=" + Uri.encode(text));
            } else if (str != null && str.equals("yandex")) {
                Digits.openUrl(this, "https://yandex.com/search/?text=" + Uri.encode(text));
            } else if (str != null && str.equals("duckduckgo")) {
                Digits.openUrl(this, "https://i.duckduckgo.com/?q=" + Uri.encode(text));
            } else if (str != null && str.equals("baidu")) {
                Digits.openUrl(this, "https://www.baidu.com/s?wd=" + Uri.encode(text));
            }
        }
    }

    /**
     * Checks the radio button from rb_1 to rb_6 that matches the stored engine key, in the same
     * key order search uses; an unknown key leaves the group's current selection.
     */
    public final void checkSearchEngine() {
        this.prefs = getSharedPreferences("engine_style", 0);
        if (this.prefs.getString("engine_style", "google").equals("google")) {
            this.engineGroup.check(R.id.rb_1);
        } else if (this.prefs.getString("engine_style", "google").equals("bing")) {
            this.engineGroup.check(R.id.rb_2);
        } else if (this.prefs.getString("engine_style", "google").equals("yahoo")) {
            this.engineGroup.check(R.id.rb_3);
        } else if (this.prefs.getString("engine_style", "google").equals("yandex")) {
            this.engineGroup.check(R.id.rb_4);
        } else if (this.prefs.getString("engine_style", "google").equals("duckduckgo")) {
            this.engineGroup.check(R.id.rb_5);
        } else if (this.prefs.getString("engine_style", "google").equals("baidu")) {
            this.engineGroup.check(R.id.rb_6);
        }
    }

    /**
     * Applies this.mode to the screen sections. Mode 1 makes the scroll view transparent, fades it
     * in over 300 ms and hides the engine picker and results. Mode 2 hides the cards and results
     * and shows the search bar and engine picker. Mode 3 only hides the picker.
     */
    public final void updateMode() {
        switch (this.mode) {
            case 1:
                this.searchLayout.setVisibility(View.VISIBLE);
                views.scrollView.setAlpha(0.0f);
                this.engineView.setVisibility(View.GONE);
                this.resultLayout.setVisibility(View.GONE);
                // The alpha was just set to 0, so this fade always starts from fully transparent.
                ObjectAnimator fadeIn = ObjectAnimator.ofFloat(views.scrollView, View.ALPHA, views.scrollView.getAlpha(), 1f);
                fadeIn.setDuration(300L);
                fadeIn.start();
                views.cardContainer.setVisibility(View.VISIBLE);
                return;
            case 2:
                views.cardContainer.setVisibility(View.GONE);
                this.searchLayout.setVisibility(View.VISIBLE);
                this.engineView.setVisibility(View.VISIBLE);
                this.resultLayout.setVisibility(View.GONE);
                return;
            case 3:
                this.searchLayout.setVisibility(View.VISIBLE);
                this.engineView.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    /**
     * Shows the next batch of six hot words from hotWords, starting at hotWordOffset, and advances
     * the offset. Does nothing before the hot word card exists or while hotWords is empty.
     */
    public final void refreshHotWords() {
        if (hotWordBinding == null) {
            return;
        }
        int batch = 6;
        if (this.hotWords.size() <= 0) {
            return;
        }
        // If the loading spinner is still showing, it is stopped and swapped for the refresh icon, and the list shows.
        // Otherwise the refresh icon spins and the old batch is cleared.
        if (hotWordBinding.loadingIcon.getVisibility() == View.VISIBLE) {
            this.loadingAnimator.cancel();
            hotWordBinding.loadingIcon.setVisibility(View.GONE);
            hotWordBinding.refreshIcon.setVisibility(View.VISIBLE);
            hotWordBinding.hotWordList.setVisibility(View.VISIBLE);
        } else {
            this.refreshAnimator.start();
            this.shownHotWords.clear();
        }
        boolean goThroughOnce = false;
        int last = 0;
        // Indices wrap modulo the list size, and the list is shuffled once after a batch that
        // wraps. For example, with 10 words and offset 7, indices 7, 8, 9, 0, 1, 2 are shown, and
        // the shuffle happens after the batch is taken.
        for (int i = 0; i < batch; i++) {
            // An offset past the end, which the stored preference can give, sends every index
            // through the wrap branch: offset 12 with 10 words shows indices 2 to 7, sets the
            // offset to 8 and shuffles.
            if (this.hotWordOffset + i < this.hotWords.size()) {
                this.shownHotWords.add((HotWordInfo) this.hotWords.get(this.hotWordOffset + i));
                last = this.hotWordOffset + i;
            } else {
                this.shownHotWords.add((HotWordInfo) this.hotWords.get((this.hotWordOffset + i) % this.hotWords.size()));
                last = (this.hotWordOffset + i) % this.hotWords.size();
                goThroughOnce = true;
            }
        }
        if (goThroughOnce) {
            // The shuffle happens after the batch is taken, so the next offset points into a new
            // order and batches vary between rounds.
            Collections.shuffle(this.hotWords);
        }
        // The offset becomes the index after the last word shown (3 in the example above).
        this.hotWordOffset = (last + 1) % this.hotWords.size();
        // The adapter reads shownHotWords directly, so a change notice is enough to redraw it.
        this.hotWordAdapter.notifyDataSetChanged();
    }

    /**
     * Ignores both arguments and always applies the insets to the parent layout without a color
     * bar.
     */
    @Override
    public final void setupWindowInsets(View view, boolean addColorBar) {
        super.setupWindowInsets(findViewById(R.id.parent), false);
    }
}
