package androidx.appcompat.app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.da.config.view.NativeRootView;
import com.welrovan.oreo.R;
import com.welrovan.theme.ThemeLikeStore;
import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;

import app.dialog.RateDialog;
import app.dispatch2.LatestThemeAdapter;
import app.iconpicker.IconCustomizationFragment;
import sidebar.config.SidebarToolAdapter;
import themedata.ThemeItem;

/**
 * A click listener chosen by kind (a project class under a library package name).
 * 3: the like button of the theme download screen toggles the like of its theme.
 * 4: the "more" cell of the latest-themes list opens the theme list screen.
 * 13: the close button of a native ad view hides the view.
 * 15: the apply action of the icon customization screen applies the settings (and wallpaper).
 * 16: the third sidebar tool opens the calculator.
 * 17: the rate button of the rate dialog runs the dialog's listener and closes the dialog.
 */
public final class c_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public c_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3: {
                ThemeDownloadActivity activity = (ThemeDownloadActivity) target;
                ThemeItem theme = activity.themeData;
                activity.likeNum = ThemeLikeStore.getThemeLikeNum(activity, theme.likeNum, theme.name);
                activity.isLiked = ThemeLikeStore.getThemeIsLike(activity, theme.name);
                if (!activity.isLiked) {
                    ThemeLikeStore.setLikeNumAdd(theme);
                    activity.likeNum++;
                    activity.loveIcon.setImageResource(R.drawable.ic_love_selected);
                } else {
                    ThemeLikeStore.setLikeNumMin(theme);
                    activity.likeNum--;
                    activity.loveIcon.setImageResource(R.drawable.ic_love);
                }
                activity.isLiked = !activity.isLiked;
                ThemeLikeStore.setThemeLikeNum(activity, activity.likeNum, theme.name);
                ThemeLikeStore.setThemeIsLike(activity, theme.name, activity.isLiked);
                theme.likeNum = activity.likeNum;
                theme.isLiked = activity.isLiked;
                activity.likeNumView.setText(activity.likeNum + "");
                activity.loveIcon.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.like_icon_anim));
                return;
            }
            case 4: {
                Context context = ((LatestThemeAdapter) target).activity;
                context.startActivity(new Intent(context, NewThemeTabActivity.class));
                return;
            }
            case 13:
                ((NativeRootView) target).setVisibility(View.GONE);
                return;
            case 15:
                ((IconCustomizationFragment) target).applyWallpaper();
                return;
            case 16: {
                Context context = ((SidebarToolAdapter) target).context;
                Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALCULATOR)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return;
            }
            case 17: {
                RateDialog dialog = (RateDialog) target;
                if (dialog.clickListener != null) {
                    dialog.clickListener.onClick(view);
                }
                dialog.dismiss();
                return;
            }
            default:
                return;
        }
    }
}
