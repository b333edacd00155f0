/*
 * Toggles a theme's like when the heart is tapped. It reads the stored count and liked flag by
 * theme name, moves the count by one, and writes the new count and flag to storage, to the theme
 * item and to the views.
 */
package app.dispatch2;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.oreo.R;
import com.welrovan.theme.ThemeLikeStore;
import com.welrovan.theme.store.ThemeEachCategoryActivity;

import themedata.ThemeItem;

public final class LikeClickListener implements View.OnClickListener {
    public final ThemeGridAdapter holder;
    public final ThemeItem theme;
    public final TextView likeCountView;
    public final ImageView likeIcon;

    public LikeClickListener(ThemeGridAdapter themeGridAdapter, ThemeItem theme, TextView likeCountView, ImageView likeIcon) {
        holder = themeGridAdapter;
        this.theme = theme;
        this.likeCountView = likeCountView;
        this.likeIcon = likeIcon;
    }

    @Override
    public final void onClick(View view) {
        ThemeEachCategoryActivity categoryActivity = holder.activity;
        ThemeItem theme = this.theme;
        // Both values are re-read on each click and cached on the adapter. The toggle therefore
        // follows storage, not the item's liked field.
        holder.themeLikeNum = ThemeLikeStore.getThemeLikeNum(categoryActivity,theme.likeCount, theme.name);
        holder.isLiked = ThemeLikeStore.getThemeIsLike(holder.activity, theme.name);
        // Toggle the like state and update the stored count.
        if (!holder.isLiked) {
            ThemeLikeStore.setLikeNumAdd(theme);
            // Example: a stored count of 41 is shown and saved as 42.
            likeCountView.setText(Integer.toString(holder.themeLikeNum + 1));
            ThemeLikeStore.setThemeLikeNum(holder.activity, holder.themeLikeNum + 1, theme.name);
            theme.likeCount = 1 + holder.themeLikeNum;
            likeIcon.setImageResource(R.drawable.ic_love_selected);
            ThemeLikeStore.setThemeIsLike(holder.activity, theme.name, true);
            theme.liked = true;
        } else {
            ThemeLikeStore.setLikeNumMin(theme);
            // Example: a stored count of 42 is shown and saved as 41.
            likeCountView.setText(Integer.toString(holder.themeLikeNum - 1));
            ThemeLikeStore.setThemeLikeNum(holder.activity, holder.themeLikeNum - 1, theme.name);
            theme.likeCount = holder.themeLikeNum - 1;
            likeIcon.setImageResource(R.drawable.ic_love);
            ThemeLikeStore.setThemeIsLike(holder.activity, theme.name, false);
            theme.liked = false;
        }

        // The same animation plays for both like and unlike.
        likeIcon.startAnimation(AnimationUtils.loadAnimation(holder.activity, R.anim.like_icon_anim));
    }

}
