/*
 * Puts a toolbar overlay, inflated from base_compat_activity, on top of any layout set through
 * either setContentView overload, and makes that toolbar the support action bar. Each overload
 * first sets the real content. It then appends the overlay to the same parent with top gravity and
 * pushes the first child down by the toolbar's minimum height. Finally it copies the toolbar
 * background onto the overlay and attaches an insets listener before registering the action bar.
 * onCreate runs the helper setup, then the base creation, then a light status bar request.
 */
package com.torrovex.launcher.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.transition.b1_2;

import com.welrovan.oreo.R;
import com.torrovex.launcher.Utilities;
import com.torrovex.launcher.util.OsUtil;

import helper.ActivityHelper;

import androidx.core.content.ContextCompat;

import window.WindowUtils;

public class BaseCompatToolbarActivity extends AppCompatActivity {
    public static final int NONE = 0;
    /**
     * Assigned by each setContentView call and null until content has been set.
     */
    private Toolbar mToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The helper runs before super.onCreate and the status bar request runs after it, so keep
        // this order when adding steps.
        ActivityHelper.setup(this);
        super.onCreate(savedInstanceState);
        WindowUtils.setLightStatusBar(true, this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Items other than this fixed id go straight to the superclass. For this id, back
        // navigation runs first and the superclass is still consulted, so its result is returned
        // in both cases.
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The overlay is inflated against the decor view only for its layout params, without
        // attaching. addContentView then places it after the content that was just set, instead of
        // replacing that content.
        View layout = LayoutInflater.from(this).inflate(R.layout.base_compat_activity, (ViewGroup) getWindow().getDecorView(), false);
        android.widget.FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = 48;
        addContentView(layout, params);
        Toolbar findViewById = (Toolbar) findViewById(R.id.toolbar);
        this.mToolbar = findViewById;
        // The minimum height is used because nothing has been laid out yet, so measured sizes are
        // not available at this point.
        int height = findViewById.getMinimumHeight();
        // Shift the content below the toolbar that overlays it
        View rootView = ((ViewGroup) layout.getParent()).getChildAt(0);
        if (rootView != null) {
            ViewGroup.LayoutParams rootParams = rootView.getLayoutParams();
            // Only margin-capable params can be shifted. With plain LayoutParams the content stays
            // under the overlay.
            if (rootParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) rootParams).topMargin += height;
                rootView.setLayoutParams(rootParams);
            }
            WindowUtils.setSystemBarsLight(rootView, true);
        }
        int toolbarColor = Utilities.IS_P_LAUNCHER ? OsUtil.getAttrColor(this, R.attr.colorSurface) : ContextCompat.getColor(this, R.color.theme_color_primary_dark);
        if (Utilities.IS_O_LAUNCHER) {
            toolbarColor = -12041896;
        }
        if (Utilities.IS_O_LAUNCHER) {
            this.mToolbar.setBackgroundColor(toolbarColor);
        }
        // This runs after the optional recolour, so the overlay gets the toolbar's final
        // background drawable.
        layout.setBackground(this.mToolbar.getBackground());
        b1_2 listener = new b1_2(3);
        ViewCompat.setOnApplyWindowInsetsListener(layout, listener);
        setSupportActionBar(this.mToolbar);
    }

    @Override
    public void setContentView(View root) {
        super.setContentView(root);
        View mainGroup = LayoutInflater.from(this).inflate(R.layout.base_compat_activity, (ViewGroup) getWindow().getDecorView(), false);
        android.widget.FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2);
        lp.gravity = 48;
        addContentView(mainGroup, lp);
        Toolbar findViewById = (Toolbar) findViewById(R.id.toolbar);
        this.mToolbar = findViewById;
        int height = findViewById.getMinimumHeight();
        // Shift the content below the toolbar that overlays it
        View rootView = ((ViewGroup) mainGroup.getParent()).getChildAt(0);
        if (rootView != null) {
            ViewGroup.LayoutParams rootParams = rootView.getLayoutParams();
            if (rootParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) rootParams).topMargin += height;
                rootView.setLayoutParams(rootParams);
            }
        }
        int toolbarColor = Utilities.IS_P_LAUNCHER ? OsUtil.getAttrColor(this, R.attr.colorSurface) : ContextCompat.getColor(this, R.color.theme_color_primary_dark);
        if (Utilities.IS_O_LAUNCHER) {
            toolbarColor = -12041896;
        }
        if (Utilities.IS_O_LAUNCHER) {
            this.mToolbar.setBackgroundColor(toolbarColor);
        }
        mainGroup.setBackground(this.mToolbar.getBackground());
        b1_2 listener = new b1_2(3);
        ViewCompat.setOnApplyWindowInsetsListener(mainGroup, listener);
        WindowUtils.setSystemBarsLight(root, true);
        setSupportActionBar(this.mToolbar);
    }
}
