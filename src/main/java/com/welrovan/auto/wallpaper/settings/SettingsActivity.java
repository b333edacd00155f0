package com.welrovan.auto.wallpaper.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.auto.wallpaper.ArtDetailFragment;
import com.welrovan.auto.wallpaper.sources.ChooseSourceFragment;
import com.welrovan.oreo.R;

/**
 * The auto wallpaper's settings, as the live wallpaper picker opens them (the wallpaper's
 * settingsActivity): the current artwork over the source chooser.
 */
public class SettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auto_wallpaper_settings);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.art_detail_container, new ArtDetailFragment())
                    .add(R.id.choose_source_container, new ChooseSourceFragment())
                    .commit();
        }
    }
}
