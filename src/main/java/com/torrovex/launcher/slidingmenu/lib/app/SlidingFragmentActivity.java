/*
 * Routes every setContentView call into a SlidingMenu it creates in onCreate, making that menu the
 * activity's real content view, and wraps its show, hide and toggle as animated calls. The menu
 * exists only after onCreate, so subclasses must set content after calling super.onCreate.
 */
package com.torrovex.launcher.slidingmenu.lib.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.torrovex.launcher.slidingmenu.lib.SlidingMenu;

/**
 * An activity whose content sits in a {@link SlidingMenu}, with a behind view set by
 * {@link #setBehindContentView}.
 */
public class SlidingFragmentActivity extends AppCompatActivity {
    private SlidingMenu mSlidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSlidingMenu = new SlidingMenu(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with no parent drops the layout root's own layout params; the overload below
        // supplies MATCH_PARENT instead.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        mSlidingMenu.setContent(view);
        super.setContentView(mSlidingMenu, params);
    }

    public void setBehindContentView(View view) {
        mSlidingMenu.setMenu(view);
    }

    public SlidingMenu getSlidingMenu() {
        return mSlidingMenu;
    }

    public void toggle() {
        mSlidingMenu.toggle(true);
    }

    public void showContent() {
        mSlidingMenu.showContent(true);
    }

    public void showMenu() {
        mSlidingMenu.showMenu(true);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open menu and is consumed; only with the content showing does the
        // default back handling run.
        if (mSlidingMenu.isMenuShowing()) {
            mSlidingMenu.showContent(true);
            return;
        }
        super.onBackPressed();
    }
}
