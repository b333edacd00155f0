/*
 * Keeps two full-size children in one frame, the menu underneath and the content on top, and opens
 * the menu by shifting the content right through translationX rather than moving the menu.
 * showMenu, showContent and toggle set mMenuShowing and slide the content, and setMenu reads that
 * flag for a new menu's visibility.
 */
package com.torrovex.launcher.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A content view over a menu view behind it. Showing the menu slides the content aside by the
 * behind width; showing the content slides it back.
 */
public class SlidingMenu extends FrameLayout {
    private View mMenu;
    private View mContent;
    private boolean mMenuShowing;
    private boolean mSlidingEnabled = true;
    private int mBehindOffset;

    public SlidingMenu(Context context) {
        super(context);
    }

    public void setMenu(View menu) {
        if (mMenu != null) {
            removeView(mMenu);
        }
        mMenu = menu;
        if (menu != null) {
            detach(menu);
            // Index 0 puts the menu below the content in drawing order, so it shows only where the
            // content has slid away.
            addView(menu, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            menu.setVisibility(mMenuShowing ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public View getMenu() {
        return mMenu;
    }

    public void setContent(View content) {
        if (mContent != null) {
            removeView(mContent);
        }
        mContent = content;
        // addView throws if the view still has a parent, so it is taken out of its old one first.
        detach(content);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getContent() {
        return mContent;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Space in pixels the content keeps on screen while the menu shows. */
    public void setBehindOffset(int offset) {
        mBehindOffset = offset;
    }

    public void setSlidingEnabled(boolean enabled) {
        mSlidingEnabled = enabled;
    }

    public boolean isSlidingEnabled() {
        return mSlidingEnabled;
    }

    public boolean isMenuShowing() {
        return mMenuShowing;
    }

    public void showMenu(boolean animate) {
        if (mMenu == null || !mSlidingEnabled) {
            return;
        }
        mMenuShowing = true;
        mMenu.setVisibility(View.VISIBLE);
        // The content moves by the width minus the behind offset: on a 1080 px wide view with
        // offset 200 it ends at x = 880, leaving 200 px in view. Nothing happens without a menu or
        // with sliding disabled.
        slideContentTo(getWidth() - mBehindOffset, animate);
    }

    public void showContent(boolean animate) {
        mMenuShowing = false;
        slideContentTo(0, animate);
        if (mMenu != null) {
            mMenu.setVisibility(View.INVISIBLE);
        }
    }

    public void toggle(boolean animate) {
        if (mMenuShowing) {
            showContent(animate);
        } else {
            showMenu(animate);
        }
    }

    private void slideContentTo(float x, boolean animate) {
        if (mContent == null) {
            return;
        }
        // Cancelling first keeps a running slide from finishing after this one and overriding the
        // new target.
        mContent.animate().cancel();
        if (animate) {
            mContent.animate().translationX(x).setDuration(250).start();
        } else {
            mContent.setTranslationX(x);
        }
    }
}
