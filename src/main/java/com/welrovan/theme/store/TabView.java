package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * One page of the store's tabs. The hosting fragment forwards its lifecycle to the page; each
 * callback does nothing unless the page overrides it.
 */
public abstract class TabView extends FrameLayout {

    public TabView(Context context) {
        super(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Reloads the page's data. */
    public void update() {
    }

    /** Marks the applied theme (package name) on pages that list themes. */
    public void setApply(String packageName) {
    }
}
