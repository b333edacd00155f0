package com.torrovex.launcher;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

/** Base of the launcher's own screens: keeps their content clear of the system bars. */
public class BaseActivity extends AppCompatActivity {

    /** Pads the view for the status bar and cutout, the side bars and, if asked, the bottom bar. */
    public void setupWindowInsets(View view, boolean applyBottomInset) {
        ViewCompat.setOnApplyWindowInsetsListener(view, new WindowInsetsPaddingListener(applyBottomInset));
    }
}
