/*
 * Turns inflated layout roots into their generated binding classes for five layouts of this
 * module. A static table maps each layout resource id to a small code. getDataBinder looks up the
 * code, checks the root view's "layout/<name>_0" tag, gathers the tagged views with
 * ViewDataBinding.mapBindings and builds the binding from them. It then marks the binding fully
 * dirty and attaches it to the root. Layouts missing from the table give null, and
 * collectDependencies names three other mappers.
 */
package com.example.search;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.search.view.ObservableNestedScrollView;
import com.welrovan.oreo.R;

import text.PathBuilder;

import java.util.ArrayList;
import java.util.List;

import bindings.CardManagerBindingImpl;
import bindings.HotWordBindingImpl;
import bindings.RecentAppsBindingImpl;
import bindings.SearchBindingImpl;
import bindings.TopSitesBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can mean "not
     * a layout of this module".
     */
    private static final int LAYOUT_CARDMANAGER = 1;
    private static final int LAYOUT_HOTWORD = 2;
    private static final int LAYOUT_RECENTAPPS = 3;
    private static final int LAYOUT_SEARCH = 4;
    private static final int LAYOUT_TOPSITES = 5;
    /**
     * Filled once in the static block below; the capacity of 5 matches the five entries.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(5);
    static {
        layoutIds.put(R.layout.card_manager, LAYOUT_CARDMANAGER);
        layoutIds.put(R.layout.hot_word, LAYOUT_HOTWORD);
        layoutIds.put(R.layout.recent_apps, LAYOUT_RECENTAPPS);
        layoutIds.put(R.layout.search, LAYOUT_SEARCH);
        layoutIds.put(R.layout.top_sites, LAYOUT_TOPSITES);
    }

    public DataBinderMapperImpl() {}

    @Override
    public final List collectDependencies() {
        // Returns one mapper per dependency module, so layouts defined in those modules can be
        // bound through the same data binding lookup.
        ArrayList result = new ArrayList(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.midelor.util.DataBinderMapperImpl());
        result.add(new com.yanzhenjie.recyclerview.swipe.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(int layoutId, View view) {
        // For example, R.layout.hot_word gives 2 and enters the switch, while an id not in the
        // table gives 0 and falls through to return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Inflated data binding layouts carry a tag on the root; a view without one is
            // rejected here instead of being bound to the wrong layout.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_CARDMANAGER: {
                    // Only this exact tag string is accepted for the layout; any other tag value
                    // throws IllegalArgumentException below.
                    if ("layout/card_manager_0".equals(tag)) {
                        // mapBindings fills a 3-slot array with slot 0 as the root, finding the
                        // other views through sViewsWithIds. Slot indexes are fixed by the layout,
                        // so a view of a different type at a slot throws ClassCastException on the
                        // cast.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, CardManagerBindingImpl.sViewsWithIds);
                        RecyclerView recyclerView = (RecyclerView) bindings[2];
                        Toolbar toolbar = (Toolbar) bindings[1];
                        CardManagerBindingImpl binding = new CardManagerBindingImpl(null, view, recyclerView, toolbar);
                        // -1L sets every dirty bit, so the first executeBindings evaluates all
                        // binding expressions.
                        binding.mDirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        // Requests a rebind; with all dirty bits set, the next pass refreshes
                        // everything.
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathBuilder.build(tag, "The tag for card_manager is invalid. Received: "));
                }
                case  LAYOUT_HOTWORD: {
                    if ("layout/hot_word_0".equals(tag)) {
                        // Five slots: 0 root LinearLayout, 1 FrameLayout, 2 ImageButton, 3
                        // ImageView, 4 RecyclerView.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 5, null, HotWordBindingImpl.sViewsWithIds);
                        RecyclerView recyclerView = (RecyclerView) bindings[4];
                        LinearLayout rootLayout = (LinearLayout) bindings[0];
                        ImageView imageView = (ImageView) bindings[3];
                        ImageButton imageButton = (ImageButton) bindings[2];
                        FrameLayout frameLayout = (FrameLayout) bindings[1];
                        HotWordBindingImpl binding = new HotWordBindingImpl(null, view, recyclerView, rootLayout, imageView, imageButton, frameLayout);
                        binding.mDirtyFlags = -1L;
                        // Unlike card_manager, the root's marker tag is replaced with a fixed text
                        // value rather than cleared.
                        binding.rootLayout.setTag("\u70ed\u8bcd");
                        // Stores the binding on the root under R.id.dataBinding, so it can later
                        // be looked up from the view.
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathBuilder.build(tag, "The tag for hot_word is invalid. Received: "));
                }
                case  LAYOUT_RECENTAPPS: {
                    if ("layout/recent_apps_0".equals(tag)) {
                        // Four slots: 0 root LinearLayout, 1 icon view, and 2 and 3 the two
                        // RecyclerViews.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, RecentAppsBindingImpl.sViewsWithIds);
                        AppCompatImageView iconView = (AppCompatImageView) bindings[1];
                        LinearLayout rootLayout = (LinearLayout) bindings[0];
                        RecyclerView appList = (RecyclerView) bindings[2];
                        RecyclerView extraAppList = (RecyclerView) bindings[3];
                        RecentAppsBindingImpl binding = new RecentAppsBindingImpl(null, view, iconView, rootLayout, appList, extraAppList);
                        binding.mDirtyFlags = -1L;
                        binding.rootLayout.setTag("\u6700\u8fd1\u5e94\u7528");
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathBuilder.build(tag, "The tag for recent_apps is invalid. Received: "));
                }
                case  LAYOUT_SEARCH: {
                    if ("layout/search_0".equals(tag)) {
                        // Fourteen slots, with indexes fixed by the layout, for example slot 8 for
                        // the EditText and slot 13 for the overlay FrameLayout.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 14, null, SearchBindingImpl.sViewsWithIds);
                        LinearLayout contentLayout = (LinearLayout) bindings[5];
                        View lineView = (View) bindings[9];
                        ObservableNestedScrollView scrollView = (ObservableNestedScrollView) bindings[4];
                        FrameLayout rootLayout = (FrameLayout) bindings[0];
                        RelativeLayout barLayout = (RelativeLayout) bindings[1];
                        FrameLayout overlayLayout = (FrameLayout) bindings[13];
                        View topView = (View) bindings[2];
                        LinearLayout cardsLayout = (LinearLayout) bindings[6];
                        View bottomView = (View) bindings[3];
                        EditText searchEdit = (EditText) bindings[8];
                        ImageView leftIcon = (ImageView) bindings[11];
                        ImageView rightIcon = (ImageView) bindings[10];
                        ImageView endIcon = (ImageView) bindings[12];
                        ImageView startIcon = (ImageView) bindings[7];
                        // The binding object is built from the root, bar, overlay, top, bottom and
                        // line views.
                        SearchBindingImpl binding = new SearchBindingImpl(null, view, lineView, rootLayout, barLayout, overlayLayout, topView, bottomView);
                        binding.mDirtyFlags = -1L;
                        // The root and bar layouts have their marker tags cleared before the
                        // binding is attached.
                        binding.rootLayout.setTag(null);
                        binding.barLayout.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathBuilder.build(tag, "The tag for search is invalid. Received: "));
                }
                case  LAYOUT_TOPSITES: {
                    if ("layout/top_sites_0".equals(tag)) {
                        // Two slots: 0 root LinearLayout and 1 RecyclerView.
                        Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, TopSitesBindingImpl.sViewsWithIds);
                        LinearLayout rootLayout = (LinearLayout) bindings[0];
                        RecyclerView recyclerView = (RecyclerView) bindings[1];
                        TopSitesBindingImpl binding = new TopSitesBindingImpl(null, view, rootLayout, recyclerView);
                        binding.mDirtyFlags = -1L;
                        binding.rootLayout.setTag("\u70ed\u95e8\u7ad9\u70b9");
                        view.setTag(R.id.dataBinding, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException(PathBuilder.build(tag, "The tag for top_sites is invalid. Received: "));
                }
            }
        }
        // Reached for layouts not in the table, including ids that only dependency modules know.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(int layoutId, View[] views) {
        // An empty view array gives null before any lookup.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            // Same tag precondition as the single view overload; a known layout whose first root
            // has no tag throws.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // After the tag check this overload returns null for every layout.
        return null;
    }


}
