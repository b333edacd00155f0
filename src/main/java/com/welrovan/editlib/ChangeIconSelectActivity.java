package com.welrovan.editlib;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.midelor.ToolbarActivity;

import app.holder.TaskRunner;
import app.iconedit.IconListUpdater;
import app.iconedit.ListItemAdapter;

import java.util.ArrayList;

/**
 * Picks a new icon for one app from an installed icon pack (extras "icon_pack_package" and
 * "component_name"). The pack is read off the main thread (TaskRunner kind 23, rows of up to
 * five drawable ids, "<>" headers, an "image" row for the pack's own icon of the app), then
 * IconListUpdater fills the list. A tap returns the icon as result extra "icon_bitmap".
 */
public class ChangeIconSelectActivity extends ToolbarActivity implements View.OnClickListener {
    public static int mode;
    public ListItemAdapter adapter;
    public View loadingView;
    public IconPackInfo iconPack = new IconPackInfo();
    public Resources iconPackResources;
    public String iconPackPackage;
    public ArrayList iconNames;
    public ComponentName selectedComponent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iconPackPackage = getIntent().getStringExtra("icon_pack_package");
        selectedComponent = getIntent().getParcelableExtra("component_name");
        FrameLayout root = new FrameLayout(this);
        ListView list = new ListView(this);
        adapter = new ListItemAdapter(this, this);
        list.setAdapter(adapter);
        root.addView(list);
        loadingView = new ProgressBar(this);
        root.addView(loadingView, new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER));
        setContentView(root);
        try {
            iconPackResources = getPackageManager().getResourcesForApplication(iconPackPackage);
        } catch (Exception e) {
            runOnUiThread(new IconListUpdater(this, new ArrayList(), false));
            return;
        }
        new Thread(new TaskRunner(23, this, new ArrayList())).start();
    }

    @Override
    public void onClick(View view) {
        Drawable drawable = ((ImageView) view).getDrawable();
        if (drawable == null) return;
        Bitmap bitmap = window.WindowUtils.drawableToBitmap(drawable, this);
        setResult(RESULT_OK, new Intent().putExtra("icon_bitmap", bitmap)
                .putExtra("component_name", selectedComponent));
        finish();
    }
}
