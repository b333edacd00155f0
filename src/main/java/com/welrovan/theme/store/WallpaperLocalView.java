/*
 * Deprecated tab that shows local wallpapers in a grid and collects installed theme packages.
 * onCreate registers wallpaperReceiver for "action_theme_install_update", starts
 * TaskRunnable(this, 12) on a new thread, loads the wallpaper list and binds the grid to
 * LocalWallpaperAdapter with click and long-click listeners. onDestroy unregisters the receiver.
 * loadInstalledThemes turns resolved activities into ThemeItem entries of themeList, and
 * onActivityResult hands a picked image to WallpaperSetActivity.
 */
package com.welrovan.theme.store;

import tasks.TaskRunnable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;

import androidx.appcompat.app.p0_2;
import androidx.appcompat.widget.s2_2;

import app.dispatch2.LocalWallpaperAdapter;
import app.dispatch2.LocalWallpaperLongClickListener;

import com.welrovan.oreo.R;

import themedata.ThemeItem;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import util.FileUtils;

/**
 * Each theme package found by the query is added once. The grid shows entries from
 * FileUtils.getWallpaperList().
 */
@Deprecated
public class WallpaperLocalView extends TabView {

    public LocalWallpaperAdapter adapter;

    public final s2_2 itemClickListener = new s2_2(this, 1);
    public final LocalWallpaperLongClickListener itemLongClickListener = new LocalWallpaperLongClickListener(this);
    public GridView photoGrid;
    public ArrayList wallpapers;
    public ColorDrawable placeholder;
    public ArrayList themeList;
    /**
     * Set to null after unregistering, so a second onDestroy does not unregister it again.
     */
    public p0_2 wallpaperReceiver = new p0_2(this,2);

    public final Activity activity;

    public WallpaperLocalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be an Activity; any other context throws ClassCastException here.
        activity = (Activity) context;
        LayoutInflater.from(activity).inflate(R.layout.play_wallpaper_online_view,this,true);
    }

    public WallpaperLocalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (Activity) context;
        LayoutInflater.from(activity).inflate(R.layout.play_wallpaper_online_view,this,true);
    }

    /**
     * themeList must already be non-null. Each package is checked against themeList as the list
     * grows, so two resolved activities from one package yield one item: for packages [A, A, B]
     * and an empty list, the result is [A, B].
     */
    public final void loadInstalledThemes(PackageManager packageManager, List list) {
        for( int i = 0; i < list.size(); i++ ) {
             ResolveInfo resolveInfo = (ResolveInfo) list.get(i);
             String pkg = resolveInfo.activityInfo.packageName;
             boolean hasContain = false;
             for (Object o : themeList) {
                 ThemeItem themeItem = (ThemeItem) o;
                 if( TextUtils.equals(themeItem.packageName,pkg ) ){
                     hasContain = true;
                     break;
                 }
             }
             if( hasContain ) continue;
             ThemeItem themeItem = new ThemeItem();
             themeItem.name = resolveInfo.activityInfo.loadLabel(packageManager).toString();
             themeItem.packageName = resolveInfo.activityInfo.packageName;
             themeItem.imagePath = com.google.android.gms.internal.ads.a_2.m(new StringBuilder().append(FileUtils.cacheDir)
                     .append("Cache/"), themeItem.name, ".jpg");
             themeList.add(themeItem);
         }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent activityResultData) {
        // Only request code 1 with RESULT_OK (-1) is handled; a null result intent ends here.
        if (requestCode == 1 && resultCode == -1) {
            if (activityResultData == null) {
                return;
            }
            Uri uri = null;
            if (activityResultData != null) {
                uri = activityResultData.getData();
                // A single-item pick fills getData; when that is null, the clip data of a
                // multi-item pick is used instead.
                if( uri!=null ){
                    Intent intent = new Intent(activity, WallpaperSetActivity.class);
                    intent.setData(activityResultData.getData());
                    activity.startActivityForResult(intent, 1);
                }else if( activityResultData.getData()==null && activityResultData.getClipData()!=null && activityResultData.getClipData().getItemCount()>0 ){
                    // The URI of the first picked item is used.
                    Uri clipUri = activityResultData.getClipData().getItemAt(0).getUri();
                    Intent intent = new Intent(activity, WallpaperSetActivity.class);
                    intent.setData(clipUri);
                    activity.startActivityForResult(intent, 1);
                }
            }
        }
    }
    @Override
    public final void onCreate() {
        // Flag 4 is ContextCompat.RECEIVER_NOT_EXPORTED, so broadcasts from other apps are not
        // delivered to this receiver.
        ContextCompat.registerReceiver(activity, wallpaperReceiver, new IntentFilter( "action_theme_install_update" ),4);
        // Runs on its own thread, so its work may overlap with the grid setup below.
        new Thread(new TaskRunnable( this,12 )).start();
        this.wallpapers = FileUtils.getWallpaperList();
        // Semi-transparent grey, with alpha 0x55 out of 0xFF.
        this.placeholder = new ColorDrawable(Color.parseColor("#55666666"));
        this.photoGrid = (GridView) findViewById( R.id.photo_grid);
        // wallpapers and placeholder are assigned before the adapter is created from this view.
        this.adapter = new LocalWallpaperAdapter(this);
        this.photoGrid.setAdapter(this.adapter);
        this.photoGrid.setOnItemClickListener(this.itemClickListener);
        this.photoGrid.setOnItemLongClickListener(this.itemLongClickListener);
    }

    @Override
    public final void onDestroy() {
        if( wallpaperReceiver!=null ) {
            activity.unregisterReceiver(wallpaperReceiver);
            wallpaperReceiver = null;
        }
    }
}
