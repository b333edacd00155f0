/*
 * Builds the about screen in code rather than from a layout: a vertical LinearLayout holds a
 * toolbar titled for the auto wallpaper, above a padded text view with its description.
 */
package com.welrovan.auto.wallpaper.settings;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welrovan.oreo.R;

import app.holder.ActionClickListener;

/** The auto wallpaper's about screen; its toolbar's up arrow (ActionClickListener kind 2) goes back. */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Children stack in the order they are added, which puts the toolbar above the body.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        toolbar.setTitle(R.string.auto_wallpaper_about_title);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new ActionClickListener(this, 2));
        root.addView(toolbar);
        TextView body = new TextView(this);
        body.setText(R.string.auto_wallpaper_description);
        // The action bar's content inset is used as equal padding on all four sides of the text.
        int pad = getResources().getDimensionPixelSize(R.dimen.abc_action_bar_content_inset_material);
        body.setPadding(pad, pad, pad, pad);
        root.addView(body);
        // The finished view tree is set as the content in a single step.
        setContentView(root);
    }
}
