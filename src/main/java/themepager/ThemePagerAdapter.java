/*
 * Gives ViewPager2 a new fragment for each page position, with the bundle the host stored in the
 * matching field. A field set after its page was created reaches only fragments created later.
 */
package themepager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.theme.ThemeTabFragment;
import app.theme.ThemeTabsFragment;
import app.theme.WallpaperTabFragment;

/**
 * The store host's three pages: 0 themes, 1 wallpapers, 2 mine. Each page gets its arguments
 * bundle (null when the host set none).
 */
public final class ThemePagerAdapter extends FragmentStateAdapter {
    public Bundle themeArgs;
    public Bundle wallpaperArgs;
    public Bundle mineArgs;

    public ThemePagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        Bundle args;
        // Any position other than 0 or 1 gets the mine page; getItemCount keeps positions within
        // 0..2.
        if (position == 0) {
            fragment = new ThemeTabFragment();
            args = themeArgs;
        } else if (position == 1) {
            fragment = new WallpaperTabFragment();
            args = wallpaperArgs;
        } else {
            fragment = new ThemeTabsFragment();
            args = mineArgs;
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
