/*
 * Builds its whole UI in code: a filter button, a list of the picked tags (filterBar), the theme
 * list and an empty view. allThemes holds every theme from ThemeLatestView.readThemes.
 * refreshViews copies the matching themes into shownThemes and their names into items, in the same
 * order, so a theme-list position indexes shownThemes directly. Choosing between the list and the
 * empty view is left to MessageHandler 0 through message 7. Tag changes reach the theme list
 * through the observer on filterTypeListAdapter. The receiver registered in onCreate is released
 * in onDestroy.
 */
package com.welrovan.theme.store;

import android.content.Intent;
import android.content.IntentFilter;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.dispatch2.ActionReceiver;
import app.dispatch2.ClickDispatcher3;
import app.dispatch2.FlowItemClickListener;
import app.dispatch2.MessageHandler;

import com.welrovan.oreo.R;
import com.welrovan.theme.store.util.FlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import themedata.ThemeItem;
import util.ThemeUtils;

/**
 * Theme list with a tag filter: the filter popup (ClickDispatcher3 0) picks at most one tag per
 * group (style, shape, colour, life); the list shows the config's themes whose category is one of
 * the picked tags, or all of them when none is picked.
 */
public class NewThemeTabActivity extends AppCompatActivity {
    public static int currentTab;

    /**
     * This list backs the tag ListView's ArrayAdapter directly, so every change must be followed
     * by notifyDataSetChanged for the view and the observer to see it.
     */
    public final ArrayList<String> filterTags = new ArrayList<>();
    public ArrayList<String> styleTags;
    public ArrayList<String> shapeTags;
    public ArrayList<String> colorTags;
    public ArrayList<String> lifeTags;
    /**
     * Each group's pick is stored as the string form of the tag's index in its group, as
     * fillFilterLayout compares it; null means nothing is picked.
     */
    public String selectedStyle;
    public String selectedShape;
    public String selectedColor;
    public String selectedLife;

    public final ArrayList<ThemeItem> allThemes = new ArrayList<>();
    public final ArrayList<String> items = new ArrayList<>();
    public final ArrayList<ThemeItem> shownThemes = new ArrayList<>();
    public BaseAdapter adapter;
    public BaseAdapter filterTypeListAdapter;
    public LinearLayout rootLayout;
    public ListView listView;
    public View emptyView;
    public View filterBar;
    public ActionReceiver themeReceiver;

    /** Dims the window while the filter popup shows (what 1, obj = alpha). */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 1) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // obj must be a Float, or the cast throws; e.g. 0.5f makes the window half
            // transparent, and 1f restores it.
            params.alpha = (Float) msg.obj;
            getWindow().setAttributes(params);
        }
        return true;
    });
    public MessageHandler messageHandler;

    /** One tag cell per entry; the one at the selected index starts selected. */
    public final void fillFilterLayout(ArrayList<String> tags, FlowLayout layout, String selected) {
        // The layout is cleared and its selection state reset first, so a refill never stacks new
        // cells on old ones.
        layout.removeAllViews();
        layout.selectedIndex = null;
        layout.unselected = false;
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        for (int i = 0; i < tags.size(); i++) {
            TextView tag = new TextView(this);
            tag.setText(tags.get(i));
            tag.setPadding(pad, pad, pad, pad);
            // selected holds an index as text: "2" marks the third tag, and null marks none.
            boolean isSelected = String.valueOf(i).equals(selected);
            tag.setSelected(isSelected);
            tag.setTextColor(getResources().getColor(isSelected ? R.color.new_theme_primary_color : R.color.theme_text_color));
            tag.setOnClickListener(new FlowItemClickListener(layout, i));
            layout.addView(tag, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Re-reads the themes of the stored config. */
    public final void refreshThemes() {
        allThemes.clear();
        // This is the same config reader that ThemeEachCategoryActivity uses.
        allThemes.addAll(ThemeLatestView.readThemes(this));
    }

    /** Applies the filter to the list and lets the handler show it or the empty view. */
    public final void refreshViews() {
        items.clear();
        shownThemes.clear();
        for (ThemeItem item : allThemes) {
            // A theme's title serves as its category for matching against the picked tags.
            if (filterTags.isEmpty() || filterTags.contains(item.title)) {
                items.add(item.name);
                shownThemes.add(item);
            }
        }
        // The filtered data is only swapped here; message 7 lets MessageHandler update what is
        // shown.
        messageHandler.sendEmptyMessage(7);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first, because refreshViews at the end of onCreate, and the tag observer, send
        // to it.
        messageHandler = new MessageHandler(this, 0);
        styleTags = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.theme_categories_name)));
        shapeTags = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.theme_filter_shape)));
        colorTags = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.theme_filter_color)));
        lifeTags = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.theme_filter_life)));

        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        Button filterButton = new Button(this);
        filterButton.setText(R.string.theme_filter);
        filterButton.setOnClickListener(new ClickDispatcher3(this, 0));
        rootLayout.addView(filterButton);
        ListView tagList = new ListView(this);
        filterTypeListAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, filterTags);
        tagList.setAdapter(filterTypeListAdapter);
        // Any change of the picked tags (the popup's confirm, a removed tag) filters the list again.
        filterTypeListAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                refreshViews();
            }
        });
        tagList.setOnItemClickListener((parent, view, position, id) -> {
            // Removing the tag and notifying fires the observer, which runs refreshViews again;
            // the bar hides once the last tag is gone.
            filterTags.remove(position);
            filterTypeListAdapter.notifyDataSetChanged();
            filterBar.setVisibility(filterTags.isEmpty() ? View.GONE : View.VISIBLE);
        });
        filterBar = tagList;
        filterBar.setVisibility(View.GONE);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        rootLayout.addView(filterBar, new LinearLayout.LayoutParams(-1, -2));
        listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items);
        listView.setAdapter(adapter);
        // A theme not downloaded yet opens its download screen, a downloaded one its apply screen (as from
        // Mine; -1, no Mine row, keeps Mine's rows as they are).
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ThemeItem theme = shownThemes.get(position);
            // Installed state is checked again on each tap from whether the folder exists, so a
            // theme deleted since loading is treated as not installed.
            theme.isInstalled = new File(ThemeUtils.themePath + theme.name).exists();
            // A theme with no download URL opens the apply screen even when it is not installed.
            boolean download = !theme.isInstalled && !TextUtils.isEmpty(theme.downloadUrl);
            startActivity(new Intent(this, download ? ThemeDownloadActivity.class : ThemeApplyActivity.class).putExtra("theme_data", theme.isInstalled ? theme.asMineItem() : theme).putExtra("position", -1));
        });
        rootLayout.addView(listView, new LinearLayout.LayoutParams(-1, 0, 1f));
        TextView empty = new TextView(this);
        empty.setText(R.string.theme_page_empty);
        emptyView = empty;
        // The list and the empty view both have height 0 and weight 1, so they share the space
        // left below the filter bar.
        rootLayout.addView(emptyView, new LinearLayout.LayoutParams(-1, 0, 1f));
        setContentView(rootLayout);

        themeReceiver = new ActionReceiver(this, 1);
        IntentFilter filter = new IntentFilter(".action_theme_download_label");
        filter.addAction("com.welrovan.themeaction_uninstalled_theme");
        // Registered as not exported, so only broadcasts from this app are delivered.
        ContextCompat.registerReceiver(this, themeReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // refreshThemes must come first, since refreshViews only filters what allThemes already
        // holds.
        refreshThemes();
        refreshViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(themeReceiver);
    }
}
