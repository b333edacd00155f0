package app.dispatch2;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.example.search.SearchActivity;
import com.welrovan.oreo.R;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.midelor.ToolbarActivity;

import style.ActivityStyleHelper;

/**
 * The kind picks the activity this casts to: 0 the store tab host, 1 the wallpaper cropper,
 * anything else the search screen.
 */
public final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final int kind;
    public final ToolbarActivity activity;

    public CheckedChangeListener(ToolbarActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        SearchActivity search;
        SharedPreferences.Editor editor;

        switch (this.kind) {
            // Each tab id maps to pager page 0, 1 or 2; other ids change nothing.
            case 0:
                KKStoreTabHostActivity tabHost = (KKStoreTabHostActivity)this.activity;
                if (checkedId == R.id.theme_tab) {
                    tabHost.viewPager.e(0, false);
                    break;
                }

                if (checkedId == R.id.wallpaper_tab) {
                    tabHost.viewPager.e(1, false);
                    break;
                }

                if (checkedId == R.id.mine_tab) {
                    tabHost.viewPager.e(2, false);
                }

                break;

            case 1:
                int width = ActivityStyleHelper.screenWidth;
                WallpaperCropperActivity cropper = (WallpaperCropperActivity)this.activity;
                // The screen size is read lazily. If it is still unknown after initialising, the
                // selection is ignored rather than sizing the crop from zero.
                if (width <= 0 || ActivityStyleHelper.screenHeight <= 0) {
                    ActivityStyleHelper.initScreenSize(cropper);

                    if (ActivityStyleHelper.screenWidth <= 0 || ActivityStyleHelper.screenHeight <= 0) {
                        break;
                    }
                }

                if (checkedId == R.id.static_type) {
                    cropper.cropImageView.setAspectRatio(ActivityStyleHelper.screenWidth, ActivityStyleHelper.screenHeight);

                } else if (checkedId == R.id.static_scroll_type) {
                    // Static-scroll is 10% wider than the screen, e.g. 1080 px wide gives 1188
                    // after truncation.
                    cropper.cropImageView.setAspectRatio((int)(ActivityStyleHelper.screenWidth * 1.1F), ActivityStyleHelper.screenHeight);

                } else {
                    // Unknown ids leave the crop size unchanged.
                    if (checkedId != R.id.scroll_type)
                        break;
                    // Scroll type spans two screens, e.g. 1080 gives 2160. The height is always
                    // the screen height.
                    cropper.cropImageView.setAspectRatio(2 * ActivityStyleHelper.screenWidth, ActivityStyleHelper.screenHeight);
                }

                break;
            default:
                search = (SearchActivity) this.activity;
                // The preferences are reopened on every change and stored back on the activity.
                search.prefs = search.getSharedPreferences("engine_style", 0);
                editor = search.prefs.edit();

                if (checkedId == R.id.rb_1) {
                    editor.putString("engine_style", "google");
                    search.searchStyleIcon.setImageResource(R.drawable.search_big_google);
                } else if (checkedId == R.id.rb_2) {
                    editor.putString("engine_style", "bing");
                    search.searchStyleIcon.setImageResource(R.drawable.search_big_bing);
                } else if (checkedId == R.id.rb_3) {
                    editor.putString("engine_style", "yahoo");
                    search.searchStyleIcon.setImageResource(R.drawable.search_big_yahoo);
                } else if (checkedId == R.id.rb_4) {
                    editor.putString("engine_style", "yadex");
                    search.searchStyleIcon.setImageResource(R.drawable.search_big_yandex);
                } else if (checkedId == R.id.rb_5) {
                    editor.putString("engine_style", "duckduckgo");
                    search.searchStyleIcon.setImageResource(R.drawable.search_big_duckduckgo);
                } else if (checkedId == R.id.rb_6) {
                    editor.putString("engine_style", "baidu");
                    search.searchStyleIcon.setImageResource(R.drawable.search_big_baidu);
                }

                // The commit is synchronous. An unrecognised id still commits, which leaves the
                // stored engine unchanged.
                editor.commit();
                break;
        }
    }
}
