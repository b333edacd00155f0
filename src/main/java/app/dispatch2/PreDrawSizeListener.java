/*
 * Sizes the theme preview items once, just before the list first draws. It takes the list's
 * measured width minus 12 dp padding per side and its measured height, then fits an item of the
 * preview's aspect ratio into that box. The result goes to the adapter.
 */
package app.dispatch2;

import android.content.res.Resources;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.ThemeDownloadActivity;

import themepreview.ThemePreviewAdapter;

public final class PreDrawSizeListener implements ViewTreeObserver.OnPreDrawListener {
    public final ThemeDownloadActivity activity;
    public final RecyclerView view;
    public final ThemePreviewAdapter adapter;

    public PreDrawSizeListener(ThemeDownloadActivity themeDownloadActivity, RecyclerView recyclerView, ThemePreviewAdapter themePreviewAdapter) {
        activity = themeDownloadActivity;
        view = recyclerView;
        adapter = themePreviewAdapter;
    }

    @Override
    public final boolean onPreDraw() {
        int widthWithoutPadding = this.view.getMeasuredWidth() - ((int)(12 * Resources.getSystem().getDisplayMetrics().density) * 2);
        int heightWithoutPadding = this.view.getMeasuredHeight();

        float rate;
        if (activity.themeData.previews != null && !activity.themeData.previews.isEmpty()) {
            // Height-to-width ratio: 2.1666667 (13:6) when the theme has preview images, 1.77
            // otherwise.
            rate = 2.1666667f;
        } else{
            rate = 1.77f;
        }

        float tmpWidth = rate * widthWithoutPadding;

        // Fit the preview size into the list while keeping the aspect ratio.
        if (tmpWidth <= heightWithoutPadding) {
            heightWithoutPadding = (int)tmpWidth;
        } else{
            widthWithoutPadding = (int)(heightWithoutPadding / rate);
        }

        this.adapter.itemWidth = widthWithoutPadding;
        this.adapter.itemHeight = heightWithoutPadding;
        this.adapter.notifyDataSetChanged();
        // Removed after one pass. Returning false cancels this frame so it redraws with the new
        // sizes.
        this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        return false;
    }
}
