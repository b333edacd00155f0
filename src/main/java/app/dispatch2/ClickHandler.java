/*
 * Handles clicks by running one of several behaviours chosen by kind, on three untyped slots,
 * owner, data and view, which each branch casts to the types it needs. Kind 0 toggles a theme's
 * like and its stored count. Kind 1 saves a checkbox and opens this app's details screen. Kinds 2
 * and 3 toggle an app's selection, and any other kind flips a card's checked flag. Callers must
 * pass objects that fit the kind, or the first click throws ClassCastException.
 */
package app.dispatch2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import com.welrovan.oreo.R;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.sidebar.view.ItemAdapter;
import com.welrovan.theme.ThemeLikeStore;
import themedata.ThemeItem;
import app.prefs.PrefsRequest;
import anim.FabAnimatorHolder;
import selectapps.AppItemHolder;
import adapter.AppSelectState;
import search.ui.CardInfo;
import search.ui.CardViewHolder;
import appinfo.AppItem;

public final class ClickHandler implements View.OnClickListener {
    // selects which click behaviour onClick runs
    public final int kind;
    /**
     * The adapter, activity, dialog or state object that the branch acts through.
     */
    public final Object owner;
    public final Object data;
    public final Object view;

    /**
     * General constructor, where kind is the second argument.
     */
    public ClickHandler(Object owner, int kind, Object data, Object view) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
        this.view = view;
    }

    /**
     * Builds the kind 1 handler, placing the checkbox in data, the activity in view and the dialog
     * in owner to match the casts in case 1.
     */
    public ClickHandler(CheckBox checkBox, Activity requireActivity, androidx.appcompat.app.AlertDialog alertDialog) {
        kind = 1;
        this.data = checkBox;
        this.view = requireActivity;
        owner = alertDialog;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                LatestThemeAdapter adapter = (LatestThemeAdapter) owner;
                ThemeItem themeItem = (ThemeItem) data;
                // The count and liked flag are reread from ThemeLikeStore on every click and
                // cached on the adapter, so the toggle follows the stored state rather than the
                // item's isLike field.
                adapter.likeCount = ThemeLikeStore.getThemeLikeNum(adapter.activity,themeItem.likeNum, themeItem.packageName);
                adapter.liked = ThemeLikeStore.getThemeIsLike(adapter.activity, themeItem.packageName);
                ThemeViewHolder2 themeViewHolder2 = (ThemeViewHolder2) view;
                // If not liked, a stored count of 5 shows and saves 6 and the icon turns selected;
                // if liked, it drops to 4 and the icon reverts. The text, store, item and icon are
                // all updated together.
                if (!adapter.liked) {
                    ThemeLikeStore.setLikeNumAdd(themeItem);
                    themeViewHolder2.likeCount.setText(adapter.likeCount + 1 + "");
                    ThemeLikeStore.setThemeLikeNum(adapter.activity, adapter.likeCount + 1, themeItem.packageName);
                    themeItem.likeNum = adapter.likeCount + 1;
                    themeViewHolder2.likeIcon.setImageResource(R.drawable.ic_love_selected);
                    ThemeLikeStore.setThemeIsLike(adapter.activity, themeItem.packageName, true);
                    themeItem.isLike = true;
                } else {
                    ThemeLikeStore.setLikeNumMin(themeItem);
                    themeViewHolder2.likeCount.setText(adapter.likeCount - 1 + "");
                    ThemeLikeStore.setThemeLikeNum(adapter.activity, adapter.likeCount - 1, themeItem.packageName);
                    themeItem.likeNum = adapter.likeCount - 1;
                    themeViewHolder2.likeIcon.setImageResource(R.drawable.ic_love);
                    ThemeLikeStore.setThemeIsLike(adapter.activity, themeItem.packageName, false);
                    themeItem.isLike = false;
                }
                // The like animation plays for both liking and unliking.
                themeViewHolder2.likeIcon.startAnimation(AnimationUtils.loadAnimation(adapter.activity, R.anim.like_icon_anim));
                return;
            }
            case 1: {
                Activity activity = (Activity) view;
                CheckBox checkBox = (CheckBox) data;
                // The checkbox state is saved under the notice-tips key only when a checkbox was
                // given, while the settings screen opens either way.
                if (checkBox != null) {
                    PrefsRequest instance = PrefsRequest.getInstance(activity);
                    instance.putBoolean(PrefsRequest.getPrefsName(activity), "miui_dynamic_wallpaper_notice_tips", checkBox.isChecked());
                }
                String packageName = activity.getPackageName();
                // Targets the system app details screen for this app's own package.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", packageName, (String) null));
                intent.setFlags(276824064);
                // Any failure to start the screen is swallowed, so the dialog below is still
                // dismissed.
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                }
                ((androidx.appcompat.app.AlertDialog) owner).dismiss();
                return;
            }
            case 2: {
                SelectAppsActivity selectAppsActivity = (SelectAppsActivity) owner;
                AppItem appItem = (AppItem) data;
                // Kind 2 toggles with no limit check, unlike kind 3, then swaps the check icon and
                // refreshes the title helper if one exists.
                appItem.checked = !appItem.checked;
                int resId;
                if (appItem.checked) {
                    resId = R.drawable.app_check;
                } else {
                    resId = R.drawable.app_uncheck;
                }
                ((ImageView) view).setImageResource(resId);
                FabAnimatorHolder titleHelper = selectAppsActivity.titleHelper;
                if (titleHelper != null) {
                    titleHelper.refresh();
                    return;
                }
                return;
            }
            case 3: {
                AppItem appItem2 = (AppItem) data;
                int resId;
                // Only a new selection is limited, so unchecking always proceeds, and the limit
                // applies only when an animator holder exists.
                if (!appItem2.checked) {
                    FabAnimatorHolder fabAnimatorHolder = ((AppSelectState) owner).animatorHolder;
                    if (fabAnimatorHolder != null) {
                        // refuse a new selection once the allowed number of apps is reached
                        int selectedCount = 0;
                        // Counts the checked items in the static SelectAppsActivity.allApps, and a
                        // null list leaves the count at 0. For example, with maxCount 3 and 3
                        // already checked, the toast shows and the item stays unchecked.
                        if (SelectAppsActivity.allApps != null) {
                            for (int i = 0; i < SelectAppsActivity.allApps.size(); i++) {
                                if (((AppItem) SelectAppsActivity.allApps.get(i)).checked) {
                                    selectedCount++;
                                }
                            }
                        }
                        // The holder's host must be a SelectAppsActivity for this cast to hold.
                        if (selectedCount >= ((SelectAppsActivity) fabAnimatorHolder.host).maxCount) {
                            Toast.makeText(v.getContext(), "Over max limit", 0).show();
                            return;
                        }
                    }
                }
                // Reached only when the limit allows it, and the icon and holder refresh then
                // follow the new state.
                appItem2.checked = !appItem2.checked;
                ImageView imageView = ((AppItemHolder) view).checkView;
                if (appItem2.checked) {
                    resId = R.drawable.app_check;
                } else {
                    resId = R.drawable.app_uncheck;
                }
                imageView.setImageResource(resId);
                FabAnimatorHolder fabAnimatorHolder2 = ((AppSelectState) owner).animatorHolder;
                if (fabAnimatorHolder2 != null) {
                    fabAnimatorHolder2.refresh();
                    return;
                }
                return;
            }
            // Any other kind flips the card's checked flag with XOR and asks the adapter to redraw
            // only the row at the holder's current adapter position.
            default:
                ((CardInfo) data).checked ^= true;
                ((ItemAdapter) owner).notifyItemChanged(((CardViewHolder) view).getAdapterPosition());
        }
    }
}
