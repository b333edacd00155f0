/*
 * Builds the sidebar's cards (tool grid, favorites, storage, memory cleanup, battery) inside a
 * list taken from an inflated layout, and keeps a broadcast receiver registered while the view is
 * attached. reloadSidebar is the entry point: it reloads favorite components from shared
 * preferences, moves older label-based tool entries into that list, empties the list and re-adds
 * the cards in an order that depends on the sidebar mode. Each add*Card method inflates its card
 * only on first use, caches the holder in a field, and on later reloads just re-adds the cached
 * item view, gated by boolean preferences that default to true. Favorites round-trip through one
 * preference string joined by ";;".
 */
package com.welrovan.sidebar;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.ColorSignUtil;
import app.billing.PrimeRateUtil;
import app.dispatch2.ClickDispatcher3;

import com.welrovan.oreo.R;
import com.welrovan.sidebar.view.BatteryManageView;
import com.welrovan.sidebar.view.CleanupTask;
import com.welrovan.sidebar.view.CleanupToolView;
import com.welrovan.sidebar.view.SidebarItemBaseView;
import com.welrovan.sidebar.view.StorageManageView;
import com.welrovan.sidebar.view.StorageMemoryView;

import constraints.TrackerReceiver;

import app.util.ListUtils;

import holder.FavoritesViewHolder;
import holder.MemoryCleanViewHolder;
import holder.ToolListViewHolder;

import java.util.ArrayList;
import java.util.List;

import window.WindowUtils;

import sidebar.config.SidebarToolAdapter;

import compat.AndroidCompat;
import util.ThemeUtils;

public class SidebarContainerView extends LinearLayout
{
  public static final int defaultIndex = 0;
  /**
   * Container every card is added to; reloadSidebar empties it before adding the cards again.
   */
  public final LinearLayout sideList;
  /**
   * Read for the per-card show flags; the same "sidebar_pref" file also holds the favorites string
   * and the saved_tool keys.
   */
  public final SharedPreferences prefs;
  /**
   * Built with mode 2; registered in the constructor, then unregistered and registered again as
   * the view detaches and re-attaches, with receiverRegistered tracking which state it is in.
   */
  public final TrackerReceiver favoritesReceiver;
  /**
   * Favorite ComponentNames, handed to the favorites card holder; reloadSidebar clears and refills
   * it inside a block synchronized on the list itself.
   */
  public final ArrayList favoriteComponents;
  /**
   * One BubbleTextView per tool, filled the first time the tool grid is built and passed to the
   * adapter as its items.
   */
  public final ArrayList toolViews = new ArrayList();
  public final LayoutInflater layoutInflater;
  public final View sidebarView;
  
  /**
   * A null holder means that card has not been built yet; the add methods inflate and style a card
   * only while its holder is null.
   */
  public BatteryManageViewHolder batteryHolder;
  public SidebarToolAdapter toolAdapter;
  public MemoryCleanViewHolder memoryCleanHolder;
  public StorageManageViewHolder storageHolder;
  public FavoritesViewHolder favoritesHolder;
  public StorageMemoryView storageMemoryView;
  public ToolListViewHolder toolListHolder;
  public View loadingView;
  public boolean initialized = false;
  /**
   * Guards both directions: it stops a second registration on re-attach, and it stops
   * unregisterReceiver being called for a receiver that is not registered, which would throw
   * IllegalArgumentException.
   */
  private boolean receiverRegistered = false;
  
  /**
   * Parallel to toolLabelIds: index i of both arrays describes the same tool, and the grid loop
   * indexes this array by the label array's length, so the two must stay the same length.
   */
  public final int[] toolIconIds = new int[] {
    R.drawable.sidebar_tools_music, R.drawable.sidebar_tools_camera,
    R.drawable.sidebar_tools_calculator, R.drawable.sidebar_tools_ring,
    R.drawable.sidebar_tools_eye_protection
  };
  
  public final int[] toolLabelIds = new int[] {
    R.string.tool_music, R.string.tool_camera,
    R.string.tool_calc, R.string.tool_alarm,
    R.string.tool_eye_protect
  };

  /**
   * The sidebar layout is inflated with attachToRoot false. The status bar height is always the
   * top padding; mode 1 uses no side padding, and any other mode uses the container padding
   * dimension on both sides.
   */
  public SidebarContainerView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    favoriteComponents = new ArrayList();
    layoutInflater = LayoutInflater.from(context);
    sidebarView = layoutInflater.inflate(R.layout.sidebar_activity, this, false);
    sideList = (LinearLayout) sidebarView.findViewById(R.id.sider_list);
    loadingView = sidebarView.findViewById(R.id.sidebar_loading);
    prefs = context.getSharedPreferences("sidebar_pref", 0);
    
    if (1 == PrimeRateUtil.getSidebarMode(context)) {
    	sidebarView.setPadding(0, AndroidCompat.getStatusBarHeight(context), 0, 0);
    } else {
    	int padding = getResources().getDimensionPixelSize(R.dimen.sidebar_container_padding);
    	sidebarView.setPadding(padding, AndroidCompat.getStatusBarHeight(context), padding, 0);
    }

    // Same three actions as the filter in onAttachedToWindow; the two filters must be kept in
    // step.
    IntentFilter filter = new IntentFilter();
    filter.addAction("action_update_tools_view_eye_protection");
    filter.addAction("action_update_sidebar");
    filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
    favoritesReceiver = new TrackerReceiver(this, 2);
    // Registered here, released on detach and registered again on re-attach. Flag 4 is
    // ContextCompat.RECEIVER_NOT_EXPORTED, so only broadcasts from this app arrive.
    ContextCompat.registerReceiver(getContext(), favoritesReceiver, filter, 4);
    receiverRegistered = true;
  }

  @Override
  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    // The constructor has already registered the receiver, so this only runs after a detach
    // unregistered it.
    if (!receiverRegistered) {
      IntentFilter filter = new IntentFilter();
      filter.addAction("action_update_tools_view_eye_protection");
      filter.addAction("action_update_sidebar");
      filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
      ContextCompat.registerReceiver(getContext(), favoritesReceiver, filter, 4);
      receiverRegistered = true;
    }
  }

  @Override
  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    if (receiverRegistered) {
      getContext().unregisterReceiver(favoritesReceiver);
      receiverRegistered = false;
    }
  }

  /**
   * Writes each ComponentName in flattened form followed by ";;", so two entries give
   * "a/.A;;b/.B;;", and an empty list stores the empty string that loadFavoritesFromPrefs reads
   * back as no favorites. Every element must be a ComponentName or the cast throws; commit writes
   * synchronously.
   */
  public static void saveFavorites(Context context, ArrayList comp)
  {
    SharedPreferences prefs = context.getSharedPreferences("sidebar_pref", 0);
    StringBuilder value = new StringBuilder();
    for (int i = 0; i < comp.size(); i++) {
      value.append(((ComponentName) comp.get(i)).flattenToString());
      value.append(";;");
    }
    prefs.edit().putString("sidebar_favorites", new String(value))
      .commit();
  }

  /**
   * Adds the battery card when showBatteryManage is true, its default. The first call inflates it,
   * styles it, reads the current charge and sets a click listener; later calls only re-add the
   * cached item view.
   */
  public final void addBatteryCard(Context context, ViewGroup container)
  {
    Resources res = context.getResources();
    LayoutInflater inflater = this.layoutInflater;

    boolean showStorage =
      prefs.getBoolean("showBatteryManage", true);

    if (showStorage) {
      if (batteryHolder == null) {
        SidebarItemBaseView wrapper = (SidebarItemBaseView) inflater.inflate(
          R.layout.sidebar_item_base_layout, this, false);

        // With attachToRoot true, inflate returns the root, so card is the wrapper itself with the
        // battery layout inside it, and the holder's item view is that wrapper.
        View card = inflater.inflate(R.layout.battery_manage_view, wrapper, true);
        batteryHolder = new BatteryManageViewHolder(card);
        RelativeLayout bg = (RelativeLayout) card.findViewById(R.id.battery_manage_view);
        BatteryManageView battery =
          (BatteryManageView) card.findViewById(R.id.battery_view);
        
        batteryHolder.batteryView = battery;
        batteryHolder.rootView = card;
        batteryHolder.context = context;

        // The margins are written into the existing params object, so they apply at the next
        // layout without calling setLayoutParams.
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) bg.getLayoutParams();
        DisplayMetrics dm = res.getDisplayMetrics();
        marginParams.leftMargin = ThemeUtils.dpToPx(10.0F, dm);
        marginParams.rightMargin = ThemeUtils.dpToPx(10.0F, dm);
        marginParams.bottomMargin = ThemeUtils.dpToPx(0.0F, dm);
        
        RelativeLayout.LayoutParams batteryParams = (RelativeLayout.LayoutParams) battery.getLayoutParams();
        batteryParams.leftMargin = ThemeUtils.dpToPx(0.0F, dm);
        battery.setLayoutParams(batteryParams);
        
        // Full-width divider with the blur divide thickness; only the mode 1 branch adds it to the
        // card.
        RelativeLayout.LayoutParams divideParams = new RelativeLayout.LayoutParams(ViewGroup.
            LayoutParams.MATCH_PARENT,
          (int) res.getDimension(R.dimen.recycler_divide_size_blur));
        divideParams.addRule(12);

        View divide = new View(context);
        // Mode 1 uses the default content height and a divider that is the plain divide color when
        // the theme color is 0xFFFFFFFF and a blend of the two otherwise; other modes apply the
        // wrapper's card style and a 50dp height instead.
        if (PrimeRateUtil.getSidebarMode(context) == 1) {
          marginParams.height = res
            .getDimensionPixelSize(R.dimen.sidebar_content_layout_height_default);
          int accent = ThemeUtils.getThemeColor(context);
          if (accent != 0xFFFFFFFF) {
            divide.setBackgroundColor(
                ThemeUtils.blendColor(
                  accent, res.getColor(R.color.news_item_divide_blur)));
          } else {
            divide.setBackgroundColor(res.getColor(R.color.news_item_divide_blur));
          }
          bg.addView(divide, divideParams);
        } else {
          wrapper.applyCardStyle();
          bg.getLayoutParams().height =
            WindowUtils.dpToPx(50.0F, res.getDisplayMetrics());
        }

        batteryHolder.itemView.setVisibility(0);

        BatteryManageView bv = batteryHolder.batteryView;
        if (bv == null) {
          bv = null;
        }
        
        // The old percent is kept so it can be passed to refreshPowerView after the new value is
        // stored.
        int curLevel = bv.percent;
        // Registering a null receiver for BATTERY_CHANGED registers nothing and just returns the
        // last sticky battery broadcast, or null when there is none.
        Intent batteryIntent = 
        ContextCompat.registerReceiver(bv.context, 
            null, new IntentFilter("android.intent.action.BATTERY_CHANGED"), 4);
        if (batteryIntent != null && batteryIntent.getExtras() != null) {
          bv.level = batteryIntent.getExtras().getInt("level");
          int scale = batteryIntent.getExtras().getInt("scale");
          // Percent is the level scaled to 100 with integer division, e.g. level 45 with scale 50
          // gives 4500 / 50 = 90; the text and the view change only when this differs from the
          // stored percent.
          int newLevel = (bv.level * 100) / scale;
          if (bv.percent != newLevel) {
            bv.percent = newLevel;
            bv.powerText.setText(Html.fromHtml(String.format(bv.context
                .getResources().getString(R.string.remain_power_card2),
              new Object[] {
                Integer.valueOf(bv.percent), "%"
              })));
            bv.refreshPowerView(curLevel);
          }
        } else {
          // With no usable broadcast, the card assumes full charge and shows the plain battery
          // label instead of a percentage.
          bv.level = 100;
          bv.percent = 100;
          bv.powerText.setText(bv.context.getResources().getString(R.string.battery_manage));
          bv.refreshPowerView(curLevel);
        }

        View root = batteryHolder.rootView;
        if (root == null) {
          root = null;
        }
        
        root.setOnClickListener(new ActionClickListener(this, 1));
      }

      // Runs on every call, including the cached case; it relies on reloadSidebar having emptied
      // the container, since a view that still has a parent cannot be added again.
      container.addView(batteryHolder.itemView);
    }
  }

  /**
   * Adds the favorites card, built from the tool_list layout and given favoriteComponents when it
   * is first created; showFavorites gates it.
   */
  public final void addFavoritesCard(Context context, ViewGroup container)
  {
    Resources res = context.getResources();
    LayoutInflater inflater = layoutInflater;
    boolean showFav = prefs.getBoolean("showFavorites", true);
    if (showFav) {
      if (favoritesHolder == null) {
        SidebarItemBaseView wrapper = (SidebarItemBaseView) inflater.inflate(
          R.layout.sidebar_item_base_layout, this, false);

        View card = inflater.inflate(R.layout.tool_list, wrapper, true);
        favoritesHolder = new FavoritesViewHolder(context, card);
        favoritesHolder.setFavorites(favoriteComponents);

        // The wrapper was inflated with this LinearLayout as parent, so its params are generated
        // by it; the instanceof check guards the cast before mode 2 adds the side item margin on
        // top.
        ViewGroup.LayoutParams lp = wrapper.getLayoutParams();
        if (PrimeRateUtil.getSidebarMode(
              context) == 2
            && lp instanceof ViewGroup.MarginLayoutParams) {
          ((ViewGroup.MarginLayoutParams) lp).topMargin = (int) res
            .getDimension(R.dimen.side_item_margin);
        }
      }

      container.addView(favoritesHolder.itemView);
    }
  }

  /**
   * Adds the memory cleanup card with the same build-once pattern; only its first build starts a
   * CleanupTask, so reloads that reuse the cached holder start no new task.
   */
  public final void addMemoryCleanCard(Context context, ViewGroup container)
  {
    Resources res = context.getResources();
    LayoutInflater inflater = layoutInflater;

    boolean showMem = prefs.getBoolean("showMemoryClean", true);
    if (showMem) {
      if (memoryCleanHolder == null) {
        SidebarItemBaseView wrapper = (SidebarItemBaseView) inflater.inflate(
          R.layout.sidebar_item_base_layout, this, false);

        View card = inflater.inflate(R.layout.memory_clean_viewholder, wrapper, true);
        memoryCleanHolder = new MemoryCleanViewHolder(card);
        
        memoryCleanHolder.rootView = card;
        RelativeLayout bg = (RelativeLayout) card.findViewById(R.id.memory_clean_view);
        CleanupToolView cv = (CleanupToolView) card.findViewById(R.id.clean_tool_view);
        memoryCleanHolder.cleanupView = cv;
        
        memoryCleanHolder.context = context;

        DisplayMetrics dm = res.getDisplayMetrics();
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) bg.getLayoutParams();
        marginParams.leftMargin = ThemeUtils.dpToPx(10.0F, dm);
        marginParams.rightMargin = ThemeUtils.dpToPx(10.0F, dm);
        marginParams.bottomMargin = ThemeUtils.dpToPx(0.0F, dm);
        marginParams.topMargin = ThemeUtils.dpToPx(0.0F, dm);
        
        // Unlike the battery card, this divider is added in every mode, inset on each side by half
        // the margin dimension.
        RelativeLayout.LayoutParams divParams = new RelativeLayout.LayoutParams(ViewGroup.
            LayoutParams.MATCH_PARENT,
          (int) res.getDimension(R.dimen.recycler_divide_size_blur));
        divParams.addRule(12);
        divParams.leftMargin = (int) res
          .getDimension(R.dimen.recycler_divide_margin_size_blur2) / 2;
        divParams.rightMargin = (int) res
          .getDimension(R.dimen.recycler_divide_margin_size_blur2) / 2;

        View div = new View(context);
        // Mode 1 uses the default content height and the tinted divider; other modes use the
        // regular content height together with the card style.
        if (PrimeRateUtil.getSidebarMode(context) == 1) {
          marginParams.height = context.getResources()
            .getDimensionPixelSize(R.dimen.sidebar_content_layout_height_default);
          int accent = ThemeUtils.getThemeColor(context);
          if (accent != 0xFFFFFFFF) {
            div.setBackgroundColor(
                ThemeUtils.blendColor(accent, res
                  .getColor(R.color.news_item_divide_blur)));
          } else {
            div.setBackgroundColor(res.getColor(R.color.news_item_divide_blur));
          }
        } else {
          marginParams.height = context.getResources().getDimensionPixelSize(
                   R.dimen.sidebar_content_layout_height);
          wrapper.applyCardStyle();
        }
        bg.addView(div, divParams);

        // The new CleanupTask is kept on the view in cleanupTask and run on AsyncTask's shared
        // thread pool rather than the serial default executor.
        if (cv == null) {
          cv = null;
        }
        (cv.cleanupTask = new CleanupTask(cv))
          .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
      }

      container.addView(memoryCleanHolder.itemView);
    }
  }

  /**
   * Adds the storage card when showStorageManage is true. When the app's package name is
   * com.welrovan.android13, every call creates, refreshes and adds a new StorageMemoryView and
   * never uses the cached holder.
   */
  public final void addStorageCard(Context context, ViewGroup container)
  {
    Resources res = context.getResources();
    LayoutInflater inflater = this.layoutInflater;
    boolean showStorage = prefs.getBoolean("showStorageManage", true);

    if (!showStorage) {
      return;
    }

    if ("com.welrovan.android13".equals(
          context.getPackageName())) {
      storageMemoryView = new StorageMemoryView(context, null);
      storageMemoryView.refreshUsage();
      container.addView(storageMemoryView);
      return;
    }

    if (storageHolder == null) {
      SidebarItemBaseView wrapper = (SidebarItemBaseView) inflater.inflate(
        R.layout.sidebar_item_base_layout, this, false);

      View storageCard = inflater.inflate(R.layout.storage_manage_view, wrapper, true);
      storageHolder = new StorageManageViewHolder(storageCard);
      RelativeLayout bg = (RelativeLayout) storageCard.findViewById(R.id.storage_manage_view);
      
      storageHolder.storageView = (StorageManageView) storageCard.findViewById(R.id.storage_view);

      storageHolder.rootView = storageCard;
      storageHolder.context = context;
      DisplayMetrics dm = res.getDisplayMetrics();

      int dpi = dm.densityDpi;
      int totalHeight = dm.heightPixels;
      int totalWidth = dm.widthPixels;
      Math.sqrt(
        (totalHeight * totalHeight + totalWidth * totalWidth));

      ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) bg.getLayoutParams();
      marginParams.leftMargin = ThemeUtils.dpToPx(10.0F, dm);
      marginParams.rightMargin = ThemeUtils.dpToPx(10.0F, dm);
      marginParams.bottomMargin = ThemeUtils.dpToPx(0.0F, dm);

      RelativeLayout.LayoutParams divParams = new RelativeLayout.LayoutParams(ViewGroup.
          LayoutParams.MATCH_PARENT,
        (int) res.getDimension(R.dimen.recycler_divide_size_blur));
      divParams.addRule(12);

      View div = new View(context);
      // The divider is added in both modes, but only mode 1 sets the default height and tints it;
      // other modes apply the card style.
      if (PrimeRateUtil.getSidebarMode(context) == 1) {
        marginParams.height = res
          .getDimensionPixelSize(R.dimen.sidebar_content_layout_height_default);
        int accent = ThemeUtils.getThemeColor(context);
        if (accent != 0xFFFFFFFF) {
          div.setBackgroundColor(
              ThemeUtils.blendColor(accent, res
                .getColor(R.color.news_item_divide_blur)));
        } else {
          div.setBackgroundColor(res.getColor(R.color.news_item_divide_blur));
        }
      } else {
        wrapper.applyCardStyle();
      }
      bg.addView(div, divParams);

      storageHolder.itemView.setVisibility(0);
      StorageManageView sv = storageHolder.storageView;
      if (sv == null) {
        sv = null;
      }
      
      // The shown text comes from the data directory: usageData's result for its path is formatted
      // by ColorSignUtil.formatSize, stored in storagePath and shown through the
      // remain_storage_card2 format.
      java.io.File dataDir =
        android.os.Environment.getDataDirectory();
      String sizeText = ColorSignUtil.formatSize(sv.usageData(dataDir.getAbsolutePath()));
      sv.storagePath = sizeText;
      sv.availedText.setText(Html.fromHtml(String.format(sv.context
          .getResources().getString(R.string.remain_storage_card2),
        new Object[] {
          sizeText
        })));
      // Used over total bytes becomes a sweep in degrees, e.g. 30 of 120 units gives 0.25 * 360 =
      // 90, passed to setBatteryLevel; the division is done in float, so a total of 0 yields NaN
      // or infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
      float ratio = ((float) sv.usedBytes) / sv.totalBytes;
      int angle = (int) (ratio * 360.0F);
      sv.storageImage.setBatteryLevel(angle);

      storageHolder.rootView.setOnClickListener(new ClickDispatcher3(context, 2));
    }

    // Reached on every call with the cached holder; only the package-name branch returns before
    // this.
    container.addView(storageHolder.itemView);
  }

  /**
   * Can be called repeatedly: cards are cached in their holders, and the container is emptied
   * before they are added again, so each card appears once.
   */
  public final void reloadSidebar()
  {
    Context context = getContext();
    LayoutInflater.from(context);

    // Favorites are parsed again from "sidebar_favorites" each time, so anything written by
    // saveFavorites shows on the next reload.
    synchronized (favoriteComponents) {
      favoriteComponents.clear();
      favoriteComponents.addAll(loadFavoritesFromPrefs(context));
    }

    LinearLayout container = sideList;
    container.removeAllViews();

    Context ctx = getContext();
    ArrayList names = new ArrayList();
    SharedPreferences prefs = ctx.getSharedPreferences("sidebar_pref", 0);
    // Collects the non-empty labels from saved_tool_0 through saved_tool_4, at most five.
    for (int i = 0; i < 5; i++) {
      String key = "saved_tool_" + i;
      String val = prefs.getString(key, null);
      if (!TextUtils.isEmpty(val))
        names.add(val);
    }
    
    // Tools saved by label are turned into favorite components once, then the old keys are removed
    if (ListUtils.isNotEmpty(names)) {
      try {
        PackageManager pm = getContext().getPackageManager();
        Intent launcherIntent = new Intent("android.intent.action.MAIN");
        launcherIntent.addCategory("android.intent.category.LAUNCHER");
        // Labels are compared with every launcher activity's label, so two activities that share a
        // matching label both become favorites.
        List<ResolveInfo> apps = pm.queryIntentActivities(launcherIntent, 1);
        for (ResolveInfo info : apps) {
          String label = String.valueOf(info.loadLabel(pm));
          if (names.contains(label) && info.activityInfo != null) {
            ActivityInfo ai = info.activityInfo;
            ComponentName cn = new ComponentName(ai.packageName, ai.name);
            favoriteComponents.add(cn);
          }
        }
        // The new favorites are saved before the old keys are removed; any exception here is only
        // printed and leaves the saved_tool keys in place, so the same conversion runs again on
        // the next reload.
        SharedPreferences.Editor editor = context.getSharedPreferences("sidebar_pref", 0).edit();
        for (int i = 0; i < 5; i++) {
          editor.remove("saved_tool_" + i);
        }
        saveFavorites(context, favoriteComponents);
        editor.commit();
      } catch (Exception e1) {
        e1.printStackTrace();
      }
    }

    boolean showTips = true;
    int sidebarMode = PrimeRateUtil.getSidebarMode(context);
    // Mode 1 puts the tool grid first, then favorites, storage, memory and battery; other modes
    // show no tool grid and order them storage, memory, battery, favorites.
    if (sidebarMode == 1) {
      showTips = this.prefs.getBoolean("showToolbox", true);
      if (showTips) {
        if (toolListHolder == null) {
          // One BubbleTextView per label, with the matching icon set as its top compound drawable.
          for (int i = 0; i < toolLabelIds.length; i++) {
            BubbleTextView tv = new BubbleTextView(context);
            tv.setText(toolLabelIds[i]);
            Drawable icon = getResources().getDrawable(
                toolIconIds[i]);
            tv.setCompoundDrawables(null, icon, null, null);
            tv.context = context;
            toolViews.add(tv);
          }

          // Built once; it is given the same toolViews list as its items, with pending set to
          // true.
          SidebarToolAdapter adapter = new SidebarToolAdapter();
          adapter.pending = true;
          adapter.context = context;
          adapter.items = toolViews;
          adapter.inflater = LayoutInflater.from(context);
          toolAdapter = adapter;

          SidebarItemBaseView wrapper = (SidebarItemBaseView) layoutInflater.inflate(
            R.layout.sidebar_item_base_layout, this, false);

          View toolList = layoutInflater.inflate(R.layout.tool_list, wrapper, true);
          toolListHolder = new ToolListViewHolder(toolList);
          RelativeLayout bg = (RelativeLayout) toolList.findViewById(R.id.tool_list_view);
          
          RecyclerView recyclerView =
            (RecyclerView) toolList.findViewById(R.id.sidebar_tool_collection);
          toolListHolder.recyclerView = recyclerView;

          // The tool grid card has no side margins and an 8dp top margin, unlike the 10dp side
          // margins of the other cards.
          ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) bg.getLayoutParams();
          DisplayMetrics dm = context.getResources().getDisplayMetrics();
          marginParams.leftMargin = 0;
          marginParams.rightMargin = 0;
          marginParams.topMargin = ThemeUtils.dpToPx(8.0F, dm);

          RelativeLayout.LayoutParams divParams = new RelativeLayout.LayoutParams(ViewGroup.
              LayoutParams.MATCH_PARENT,
            (int) context.getResources()
            .getDimension(R.dimen.recycler_divide_size_blur));
          divParams.addRule(12);
          // This divider is inset by the full margin dimension on each side, twice the inset of
          // the memory card's divider.
          divParams.leftMargin = (int) context.getResources()
            .getDimension(R.dimen.recycler_divide_margin_size_blur2);
          divParams.rightMargin = (int) context.getResources()
            .getDimension(R.dimen.recycler_divide_margin_size_blur2);

          View div = new View(context);
          if (PrimeRateUtil.getSidebarMode(context) == 1) {
            int accent = ThemeUtils.getThemeColor(context);
            if (accent != 0xFFFFFFFF) {
              div.setBackgroundColor(
                  ThemeUtils.blendColor(accent, context
                    .getResources()
                    .getColor(R.color.news_item_divide_blur)));
            } else {
              div.setBackgroundColor(context
                  .getResources()
                  .getColor(R.color.news_item_divide_blur));
            }
          } else {
            wrapper.applyCardStyle();
          }
          bg.addView(div, divParams);

          // Five columns, the same as the number of tools, so with one span per item they all sit
          // in a single row.
          GridLayoutManager grid = new GridLayoutManager(context, 5);
          toolListHolder.recyclerView.setLayoutManager(grid);
          toolListHolder.recyclerView.setAdapter(toolAdapter);
        }

        container.addView(toolListHolder.itemView);
      }

      addFavoritesCard(context, container);
      addStorageCard(context, container);
      addMemoryCleanCard(context, container);
      addBatteryCard(context, container);
    } else {
      addStorageCard(context, container);
      addMemoryCleanCard(context, container);
      addBatteryCard(context, container);
      addFavoritesCard(context, container);
    }
  }

  /**
   * Parses the string written by saveFavorites; a missing or empty value gives an empty list, and
   * tokens that unflattenFromString cannot parse (it returns null, e.g. for a token with no '/')
   * are dropped. split discards trailing empty strings, so "a/.A;;b/.B;;" gives two entries.
   */
  private ArrayList loadFavoritesFromPrefs(Context context)
  {
    ArrayList result = new ArrayList();
    SharedPreferences prefs = context.getSharedPreferences("sidebar_pref", 0);
    String raw = prefs.getString("sidebar_favorites", "");
    if (TextUtils.isEmpty(raw)) {
      return result;
    }

    String[] tokens = raw.split(";;");
    for (int i = 0; i < tokens.length; i++) {
      String tok = tokens[i];
      if (tok != null) {
        ComponentName cn = ComponentName.unflattenFromString(tok);
        if (cn != null) {
          result.add(cn);
        }
      }
    }
    return result;
  }
}
