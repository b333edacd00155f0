/*
 * Supplies the cells of a theme grid, each showing a theme's name, a preview loaded through Glide,
 * a prime badge and a like count with its toggle. The constructor sizes cells once from the
 * screen's shorter side, a column-count resource and 12dp margins, and getView stamps that size
 * onto every preview. Like counts are reconciled with ThemeLikeStore while a cell is bound, and
 * taps are handed to separate listener objects that receive this adapter. release() drops the
 * activity, items and cache, after which getCount reports 0.
 */
package app.dispatch2;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.welrovan.oreo.R;
import com.welrovan.theme.ThemeLikeStore;
import com.welrovan.theme.store.ThemeEachCategoryActivity;

import java.util.ArrayList;
import java.util.Iterator;

import themedata.ThemeItem;
import app.theme.ThemeTabFragment;

public final class ThemeGridAdapter extends BaseAdapter
{
    public ThemeEachCategoryActivity activity;

    /**
     * Drawable Glide shows while a preview loads, and also when a theme has no preview URL.
     */
    public final app.graphics.PlaceholderDrawable thumbnailTransform;

    /**
     * Created with the argument 20; the code here only empties it, in release.
     */
    public final app.cache.BitmapCache bitmapCache;

    public LayoutInflater inflater;

    public final int itemHeight;

    public final int itemWidth;

    /**
     * Scratch value overwritten on each getView call, so it reflects only the cell bound most
     * recently.
     */
    public boolean isLiked;

    /**
     * Scratch value like isLiked: the count shown for the cell bound most recently.
     */
    public int themeLikeNum;

    /**
     * ThemeItem objects in grid order; set to null by release.
     */
    public ArrayList themes;

    public ThemeGridAdapter(ThemeEachCategoryActivity activity, ArrayList themes)
    {
        this.activity = activity;

        thumbnailTransform = new app.graphics.PlaceholderDrawable(activity);

        Resources res;
        if (ThemeTabFragment.isSmallScreen)
        {
            res = this.activity.getResources();
        }
        else
        {
            res = this.activity.getResources();
        }
        bitmapCache = new app.cache.BitmapCache(20);
        this.themes = themes;
        int displayColumns = res.getInteger(R.integer.theme_grid_columns_online);
        final DisplayMetrics dm = activity.getResources().getDisplayMetrics();

        // 12dp in pixels using the system density, e.g. 36px at density 3.
        int marginPixel = (int) (12 * Resources.getSystem().getDisplayMetrics().density);
        // Using the shorter side keeps cell size the same in both orientations. Example: a
        // 1080x2340 screen with 3 columns and 36px margins leaves 1080 - 4*36 = 936px, giving
        // itemWidth 312 and itemHeight 555.
        int width = Math.min(dm.widthPixels, dm.heightPixels) - (displayColumns + 1) * marginPixel;
        itemWidth = width / displayColumns;
        itemHeight = (int) (itemWidth * 1.78f);
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Recycles every item, clears and nulls the list, and evicts the cache, so the adapter must
     * not bind views after this call.
     */
    public final void release()
    {
        activity = null;
        inflater = null;
        Iterator it = themes.iterator();
        while (it.hasNext()) {
            ((ThemeItem) it.next()).recycle();
        }
        themes.clear();
        themes = null;
        if (bitmapCache != null)
        {
            bitmapCache.evictAll();
        }
    }

    @Override
    public final int getCount()
    {
        // Reports 0 after release so the grid asks for no cells.
        return (themes != null ? themes.size() : 0);
    }

    @Override
    public final Object getItem(int paramInt)
    {
        return (ThemeItem) themes.get(paramInt);
    }

    @Override
    public final long getItemId(int paramInt)
    {
        return paramInt;
    }

    @Override
    public final View getView(int paramInt, View convertView, ViewGroup paramViewGroup)
    {
        // A recycled view is reused; only a null convertView is inflated, so every child must be
        // reset below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.theme_latest_view_item, paramViewGroup, false);
        ThemeItem theme = (ThemeItem) themes.get(paramInt);

        TextView themeName = (TextView) convertView.findViewById(R.id.theme_name);
        ImageView previewimg = (ImageView) convertView.findViewById(R.id.image_view);
        ImageView themePrimeIcon = (ImageView) convertView.findViewById(R.id.prime_icon);
        // The badge view is optional in the layout, so it is set only when present.
        if (themePrimeIcon != null)
            if (theme.isPrime)
            {
                themePrimeIcon.setVisibility(View.VISIBLE);
            }
            else
            {
                themePrimeIcon.setVisibility(View.GONE);
            }
        ViewGroup.LayoutParams lp = previewimg.getLayoutParams();
        lp.width = itemWidth;
        lp.height = itemHeight;
        previewimg.setLayoutParams(lp);
        previewimg.setOnClickListener(new listeners.ThemeClickListener(1, this, theme));
        ImageView likeImg = (ImageView) convertView.findViewById(R.id.theme_like_icon);
        TextView likeNum = (TextView) convertView.findViewById(R.id.theme_like_num);
        LinearLayout likeBtn = (LinearLayout) convertView.findViewById(R.id.theme_like);
        // A null or empty URL still goes through Glide with a null model, so a recycled view shows
        // the placeholder rather than the previous theme's image.
        if (!TextUtils.isEmpty(theme.previewUrl))
        {
            Glide.with(activity).load(theme.previewUrl)
                    .placeholder(thumbnailTransform)
                    .priority(Priority.HIGH)
                    .into(previewimg);
        }
        else
        {
            Glide.with(activity).load((String) null)
                    .placeholder(thumbnailTransform)
                    .into(previewimg);
        }
        themeName.setText(theme.name);
        // The stored count falls back to the theme's own likeNum.
        themeLikeNum = ThemeLikeStore.getThemeLikeNum(activity, theme.likeNum, theme.name);
        isLiked = ThemeLikeStore.getThemeIsLike(activity, theme.name);
        // The stored count is kept only if it equals the theme's count or exceeds it by one.
        // Example: with likeNum 10, a stored 11 is shown, while a stored 13 or 9 is reset to 10
        // and written back.
        int offect = themeLikeNum - theme.likeNum;

        if (offect > 1 || offect < 0)
        {
            themeLikeNum = theme.likeNum;
            ThemeLikeStore.setThemeLikeNum(activity, theme.likeNum, theme.name);
        }
        likeNum.setText(themeLikeNum + "");
        // The assignment inside the condition copies the stored liked flag onto the theme before
        // the heart icon is chosen.
        if ((theme.isLiked = isLiked))
            likeImg.setImageResource(R.drawable.ic_love_selected);
        else
            likeImg.setImageResource(R.drawable.ic_love);
        // The listener gets the count and icon views so it can update this cell in place.
        likeBtn.setOnClickListener(new LikeClickListener(this, theme, likeNum, likeImg));
        // Lets code holding the cell view read back the theme bound to it.
        convertView.setTag(theme);
        return convertView;
    }
}
