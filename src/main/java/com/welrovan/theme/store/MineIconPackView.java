/*
 * Lists installed theme and icon-pack apps found through five launcher intent queries, keeps one
 * entry per package, and appends a final placeholder item. Tapping the placeholder opens a Play
 * Store search for icon packs. Tapping any other item opens an apply/uninstall dialog whose choice
 * goes to IconPackDialogListener. applyTheme shows a progress dialog and posts
 * ThemeActionRunnable. loadThemes rebuilds themeItems and packageIndex in place; update reloads
 * them and notifies the adapter, which was built over themeItems in onCreate.
 */
package com.welrovan.theme.store;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import app.dispatch2.IconPackDialogListener;
import app.dispatch2.StringListAdapter;
import app.dispatch2.ThemeActionRunnable;
import app.dispatch2.ThemeListAdapter;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.oreo.R;

import themedata.ThemeItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import theme.DialogThemeProvider;

import toast.ToastUtils;

import network.NetworkUtils;

public class MineIconPackView extends TabView implements AdapterView.OnItemClickListener {

	public Context context;
	public GridView gridView;
	/**
	 * Passed to the adapter when it is constructed; the placeholder entry is always the last
	 * element.
	 */
	public ArrayList themeItems;
	/**
	 * Maps a package name to the position its item was given in themeItems.
	 */
	public HashMap packageIndex;
	public ThemeListAdapter adapter;
	/**
	 * Compared with each package to set isApplied; setApply replaces null with this app's own
	 * package name.
	 */
	public String applyPackage;

	public ProgressDialog progressDialog;

	public MineIconPackView(Context context) {
		super(context);
	}

	/** position is the item's index in themeItems; a package already listed is skipped. */
	public final void addResolveInfos(PackageManager packageManager, List list) {
		int index = themeItems.size();
		for (int i = 0; i < list.size(); i++) {
			ResolveInfo resolveInfo = (ResolveInfo) list.get(i);
			ThemeItem item = new ThemeItem();
			item.packageName = resolveInfo.activityInfo.packageName;
			// Both title and appName take the activity label.
			item.title = item.appName = resolveInfo.activityInfo.loadLabel(packageManager).toString();
			item.key = item.packageName;
			item.isApplied = TextUtils.equals(item.packageName, applyPackage);
			// The position is the list size before adding, so the first kept item gets 0 and the
			// next gets 1; skipped duplicates do not use up a position.
			item.position = themeItems.size();

			// 已存在相同包名的不重复添加
			boolean flag = false;
			Iterator iterator = themeItems.iterator();
			// The scan stops at the first item with the same package and sets flag, so nothing is
			// added; for example, with "a" and "b" listed, a second "b" is dropped.
			while (true) {
				if (iterator.hasNext()) {
					if (!TextUtils.equals(((ThemeItem) iterator.next()).packageName, item.packageName)) {
						continue;
					}
					flag = true;
				}
				if (!flag) {
					themeItems.add(item);
					packageIndex.put(item.packageName, item.position);
				}
				break;
			}
		}
	}

	/**
	 * Does nothing for an item that is already applied; otherwise the progress dialog is shown
	 * first and the work runs 100 ms later through ThemeActionRunnable.
	 */
	public final void applyTheme(int position) {
		ThemeItem item = (ThemeItem) themeItems.get(position);
		if (item.isApplied) {
			return;
		}
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(context.getString(R.string.applying_theme));
		progressDialog.show();
		postDelayed(new ThemeActionRunnable(position, 0, this), 100);
	}

	public final void loadThemes() {
		if (themeItems == null) {
			themeItems = new ArrayList();
		} else {
			themeItems.clear();
		}
		if (packageIndex == null) {
			packageIndex = new HashMap();
		} else {
			packageIndex.clear();
		}
		// Any exception or OutOfMemoryError ends the queries silently; items found so far are kept
		// and the placeholder is still added.
		try {
			PackageManager packageManager = context.getPackageManager();

			// The query order sets the display order, and a package returned by a later query is
			// skipped because it is already listed.
			Intent themeIntent = new Intent("com.gau.go.launcherex.theme");
			List themeList = packageManager.queryIntentActivities(themeIntent, 0);
			addResolveInfos(packageManager, themeList);

			Intent adwIntent = new Intent("org.adw.launcher.THEMES");
			List adwList = packageManager.queryIntentActivities(adwIntent, 0);
			addResolveInfos(packageManager, adwList);

			Intent coloerOsIntent = new Intent("com.oplus.launcher.themes");
			List coloerOsList = packageManager.queryIntentActivities(coloerOsIntent, 0);
			addResolveInfos(packageManager, coloerOsList);

			Intent iconPackIntent = new Intent("android.intent.action.MAIN");
			iconPackIntent.addCategory("com.fede.launcher.THEME_ICONPACK");
			List iconPackList = packageManager.queryIntentActivities(iconPackIntent, 0);
			addResolveInfos(packageManager, iconPackList);

			Intent adwIntentCategory = new Intent("android.intent.action.MAIN");
			adwIntentCategory.addCategory("com.anddoes.launcher.THEME");
			List adwCategoryList = packageManager.queryIntentActivities(adwIntentCategory, 0);
			addResolveInfos(packageManager, adwCategoryList);
		} catch (Exception | OutOfMemoryError error) {
		}
		// The placeholder has no package name, and onItemClick recognises it only by its title
		// string.
		ThemeItem emptyItem = new ThemeItem();
		emptyItem.title = getResources().getString(R.string.theme_page_empty);
		themeItems.add(emptyItem);
	}

	@Override
	public final void onCreate() {
		// The grid comes from the layout inflated in the two-argument and three-argument
		// constructors.
		gridView = findViewById(R.id.grid_view);
		gridView.setOnItemClickListener(this);
		packageIndex = new HashMap<>();
		loadThemes();
		// Before a new adapter replaces the old one, the old adapter's references to its owner and
		// listener are cleared and each of its items is released.
		if (adapter != null) {
			adapter.owner = null;
			adapter.listener = null;

			ArrayList list = adapter.items;
			Iterator iterator = list.iterator();
			while (iterator.hasNext()) {
				ThemeItem item = (ThemeItem) iterator.next();
				item.release();
			}
			list.clear();

		}
		adapter = new ThemeListAdapter(context, themeItems);
		gridView.setAdapter(adapter);
	}

	public MineIconPackView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// The layout is attached to this view, which provides the grid_view that onCreate looks
		// up.
		LayoutInflater.from(context).inflate(R.layout.theme_list_view, this, true);
	}

	@Override
	public final void onDestroy() {
		// Mirrors onCreate's teardown of the adapter, then empties the shared list and the index.
		if (adapter != null) {
			adapter.owner = null;
			adapter.listener = null;
			ArrayList list = adapter.items;
			Iterator iterator = list.iterator();
			while (iterator.hasNext()) {
				ThemeItem item = (ThemeItem) iterator.next();
				item.release();
			}
			list.clear();
		}
		themeItems.clear();
		packageIndex.clear();
	}

	public MineIconPackView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.theme_list_view, this, true);
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// The bounds check and title match identify the placeholder. The store app is tried first
		// with a market URI, then the web search URL with no package, and a toast is shown if
		// neither can start.
		if ((position < themeItems.size() && TextUtils.equals(((ThemeItem) themeItems.get(position)).title,
				getResources().getString(R.string.theme_page_empty)))) {
			boolean atLeastQ = NetworkUtils.isAtLeastQ;
			Context host = context;
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setData(Uri.parse("market://search?q=icon pack&c=apps"));
			intent.setPackage("com.android.vending");
			if (!NetworkUtils.startActivitySafely(host, intent)) {
				intent.setData(Uri.parse("https://play.google.com/store/search?q=icon pack&c=apps"));
				intent.setPackage(null);
				if (!NetworkUtils.startActivitySafely(host, intent)) {
					ToastUtils.makeText(host, 0, host.getString(R.string.no_google_play_toast)).show();
				}
			}
		} else {
			// The dialog lists apply and then uninstall; the listener receives the chosen choice
			// index together with this item's position and package.
			MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(context, DialogThemeProvider.getTheme(context));
			String packageName = ((ThemeItem) themeItems.get(position)).packageName;
			ListView listView = new ListView(context);
			ArrayList listItems = new ArrayList();
			listItems.add(context.getString(R.string.theme_apply));
			listItems.add(context.getString(R.string.theme_uninstall));

			StringListAdapter stringListAdapter = new StringListAdapter();
			stringListAdapter.items = listItems;
			stringListAdapter.context = context;
			listView.setAdapter(stringListAdapter);

			materialAlertDialogBuilder.setItems((CharSequence[]) listItems.toArray(new String[0]), new IconPackDialogListener(this, position, packageName));
			materialAlertDialogBuilder.show();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public final void setApply(String packageName) {
		// A null package counts as this app itself being applied.
		applyPackage = packageName;
		if (packageName == null) {
			applyPackage = context.getPackageName();
		}
	}

	@Override
	public final void update() {
		// The lists are rebuilt in place before notifying, so the adapter sees the new contents
		// only if it reads themeItems directly.
		loadThemes();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
