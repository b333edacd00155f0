/*
 * Routes one click to one of several unrelated UI actions, chosen by the action code fixed at
 * construction, with target cast to whatever type that code expects. A mismatched code and target
 * fails with a ClassCastException when the click happens, so each creator must pass the matching
 * object. The filter-popup branch shares selection state with NewThemeTabActivity and hands off to
 * FilterConfirmListener and FilterDismissListener. The wallpaper branch either starts
 * WallpaperApplyTask2 directly or through a WallpaperOptionListener that is built with this
 * dispatcher as its target.
 */
package app.dispatch2;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import app.theme.ChoiceClickListener;
import app.theme.ThemeTabFragment;
import fab.FabChildAnimator;
import com.da.config.activity.AppRecommendActivity;
import com.example.search.SearchActivity;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.oreo.R;
import com.welrovan.select.activities.ChoseAppsActivity;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.sidebar.BubbleTextView;
import com.welrovan.sidebar.StorageManageActivity;
import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.util.FlowLayout;
import com.material.widget.FloatingActionMenu;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import window.WindowUtils;
import style.ActivityStyleHelper;
import network.NetworkUtils;
import sidebar.config.SidebarToolAdapter;
import rounded.corners.roundcorner.AboutActivity;

public final class ClickDispatcher3 implements View.OnClickListener {
    /**
     * Object the chosen branch acts on; its expected type depends on action, and
     * WallpaperOptionListener reads it back to reach the cropper activity.
     */
    public final Object target;
    public final int action;

    /**
     * @param action 0: show filter popup, 1: openWallpaperCrop, 2: gotoStorageManager, 3: floatingActionMenu, 4: toggle switch,
     *     5: rateApp, 6: showSortDialog, 7: tabStripNext, 8: open market page, 9: SelectApp setResult Cancel, 10: SelectApp setResult ok, 11: SearchActivity click
     *     other: sidebar tool click
     */
    public ClickDispatcher3(Object obj, int action) {
        this.target = obj;
        this.action = action;
    }
    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                NewThemeTabActivity activity = (NewThemeTabActivity)target;
                // The popup is 90% of the display width and 1.4 times that tall; on a 1080 px wide
                // display that gives 972 by 1360 px.
                final int width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.9f);
                final int height = (int) (width * 1.4f);
                final View popupWindow_view = LayoutInflater.from(activity).inflate(R.layout.new_theme_filter_popup, activity.rootLayout, false);
                final LinearLayout filterBottom = popupWindow_view.findViewById(R.id.pop_filter_bottom);
                final TextView popCancel = popupWindow_view.findViewById(R.id.pop_filter_bottom_cancel);
                final TextView popConfirm = popupWindow_view.findViewById(R.id.pop_filter_bottom_confirm);
                final FlowLayout styleFl = popupWindow_view.findViewById(R.id.pop_filter_style_fl);
                final FlowLayout shapeFl = popupWindow_view.findViewById(R.id.pop_filter_shape_fl);
                final FlowLayout colorFl = popupWindow_view.findViewById(R.id.pop_filter_color_fl);
                final FlowLayout lifeFl = popupWindow_view.findViewById(R.id.pop_filter_life_fl);
                // All four selections are cleared first, so a group with no matching tag opens
                // with nothing selected; the loop below refills them as string indices.
                activity.selectedStyle = activity.selectedShape = activity.selectedColor = activity.selectedLife = null;
                // restore the selected index of each group from the current filter tags
                for(int i = 0; i < activity.filterTags.size(); i++) {
                    String s = activity.filterTags.get(i);
                    // Each tag is matched against the groups in the order style, shape, color,
                    // life, and only the first group containing it is updated; if two tags fall in
                    // the same group, the later one wins.
                    boolean done = false;
                    for(int j = 0; j < activity.styleTags.size(); j++) {
                        if(s.equals(activity.styleTags.get(j))) {
                            activity.selectedStyle = String.valueOf(j);
                            done = true;
                            break;
                        }
                    }
                    if(!done) {
                        for(int j = 0; j < activity.shapeTags.size(); j++) {
                            if(s.equals(activity.shapeTags.get(j))) {
                                activity.selectedShape = String.valueOf(j);
                                done = true;
                                break;
                            }
                        }
                    }
                    if(!done) {
                        for(int j = 0; j < activity.colorTags.size(); j++) {
                            if(s.equals(activity.colorTags.get(j))) {
                                activity.selectedColor = String.valueOf(j);
                                done = true;
                                break;
                            }
                        }
                    }
                    if(!done) {
                        for(int j = 0; j < activity.lifeTags.size(); j++) {
                            if(s.equals(activity.lifeTags.get(j))) {
                                activity.selectedLife = String.valueOf(j);
                                break;
                            }
                        }
                    }
                }

                // Each group's tag views are built with the restored index, so the current choice
                // shows as selected.
                activity.fillFilterLayout(activity.styleTags, styleFl, activity.selectedStyle);
                activity.fillFilterLayout(activity.shapeTags, shapeFl, activity.selectedShape);
                activity.fillFilterLayout(activity.colorTags, colorFl, activity.selectedColor);
                activity.fillFilterLayout(activity.lifeTags, lifeFl, activity.selectedLife);


                // The bottom bar height is derived from the popup height, e.g. 1360 / 9.66 ≈
                // 140.8, truncated to 140 px.
                filterBottom.getLayoutParams().height = (int) (height / 9.66f);

                // The popup is focusable and has a transparent background, and outside touches are
                // enabled, so a tap outside dismisses it and fires the dismiss listener set below.
                final PopupWindow popupWindow = new PopupWindow(popupWindow_view, width, height, true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0x0));
                popupWindow.setAnimationStyle(R.style.animTranslate);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setTouchable(true);
                popupWindow.showAtLocation(activity.rootLayout, Gravity.CENTER, 0, 0);

                // The runnable is started with true here, while FilterDismissListener starts the
                // same runnable with false when the popup closes.
                ThemeProgressRunnable runnable = new ThemeProgressRunnable(activity, true);
                new Thread(runnable).start();

                // Confirm copies the four layouts' selections back into the activity; cancel is
                // handed to ClickDispatcher with action 1.
                popConfirm.setOnClickListener(new FilterConfirmListener(activity, styleFl, shapeFl, colorFl, lifeFl, popupWindow));

                popCancel.setOnClickListener(new ClickDispatcher(popupWindow, 1));

                popupWindow.setOnDismissListener(new FilterDismissListener(activity));
                break;

            case 1:
                // When the lock wallpaper can be set, the user picks a target from a list and
                // WallpaperOptionListener turns the choice into a task mode; otherwise the task
                // runs straight away in mode 1.
                if (NetworkUtils.canSetLockWallpaper()) {
                    WallpaperCropperActivity activity1 = (WallpaperCropperActivity)  target;
                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity1, R.style.Theme_MaterialComponents_Light_Dialog_Alert);
                    dialogBuilder.setTitle(R.string.wallpaper_instructions)
                            .setItems(R.array.which_wallpaper_options, new WallpaperOptionListener(this, 0))
                            .show();
                    // The dialog's corners are rounded only when the builder's background is a
                    // MaterialShapeDrawable; any other drawable keeps its default shape.
                    Drawable dialogDrawable = dialogBuilder.getBackground();
                    if(dialogDrawable instanceof MaterialShapeDrawable) {
                        ((MaterialShapeDrawable)dialogDrawable).setCornerSize(activity1.getResources().getDimension(R.dimen.round_corner_28));
                    }
                } else {
                    // use the simple mode
                    new WallpaperApplyTask2((WallpaperCropperActivity)target, (WallpaperCropperActivity) target, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
                break;

            case 2:
                Context context2 = (Context) target;
                context2.startActivity(new Intent(context2, StorageManageActivity.class));
                break;
            case 3:
                FloatingActionMenu menu = (FloatingActionMenu) target;
                // An open menu just closes. Otherwise opened is set before the animations start,
                // so a second tap during them takes the close path.
                if (menu.opened) {
                    menu.close();
                } else if (!menu.opened) {
                    menu.opened = true;
                    // Any running animation on the open animation's animator is cancelled, then it
                    // is replayed from rotation to rotationRange with the menu's duration and
                    // overshoot interpolator.
                    androidx.appcompat.app.d1_2 animatorHolder = (androidx.appcompat.app.d1_2) menu.openAnimation.transitionHelper.animator;
                    ((ValueAnimator) animatorHolder.b).cancel();
                    ((ValueAnimator) animatorHolder.b).setFloatValues(menu.openAnimation.rotation, menu.openAnimation.rotationRange);
                    ((ValueAnimator) animatorHolder.b).setDuration(menu.animationDuration);
                    ((ValueAnimator) animatorHolder.b).setInterpolator(menu.openAnimation.overshootInterpolator);
                    ((ValueAnimator) animatorHolder.b).start();
                    // loop around to the bottom-most child, performing the stagger
                    for (int i = menu.buttonCount - 1, delay = 0; i >= 0; i--) {
                        final View childView = menu.getChildAt(i);
                        // The menu button is skipped and delay counts only the animated children.
                        // With a staggerDelay of 50 and three other children, they start at 0, 50
                        // and 100 ms, highest index first.
                        if (childView != menu.menuButton) {
                            menu.uiHandler.postDelayed(new FabChildAnimator(1, childView), menu.staggerDelay * delay++);
                        }
                    }
                    menu.requestFocus();
                }
                break;
            case 4:
                ((IconShapeSettingActivity) target).binding.enableIconShape.toggle();
                break;
            case 5:
                Context rateContext = view.getContext();
                String appPackage = ((AboutActivity) target).getPackageName();
                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                // FLAG_ACTIVITY_NEW_TASK lets the start work from the view's context even when
                // that context is not an Activity.
                marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                marketIntent.setData(Uri.parse("market://details?id=" + appPackage));
                marketIntent.setPackage("com.android.vending");
                // The Play Store app is tried first. If that fails, the package restriction is
                // dropped so any app handling market URIs can open the page, and a toast appears
                // only if that also fails.
                try {
                    rateContext.startActivity(marketIntent);
                } catch (Exception e) {
                    marketIntent.setPackage(null);
                    try {
                        rateContext.startActivity(marketIntent);
                    } catch (Exception e1) {
                        Toast.makeText(rateContext, R.string.no_app_store, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 6:
                ThemeTabFragment fragment = (ThemeTabFragment) target;
                // Nothing happens when the fragment is no longer attached, since both the dialog
                // and the preferences need its activity.
                if (fragment.getActivity() == null)
                    break;
                MaterialAlertDialogBuilder dialogBuilder6 = new MaterialAlertDialogBuilder(fragment.getActivity(),R.style.LibTheme_MD_Dialog);
                dialogBuilder6.setTitle(R.string.theme_sort);
                final int[] option = {0, 1, 2};
                String[] items = fragment.getResources().getStringArray(R.array.theme_sort_array);
                // The highlighted sort option defaults to index 2 and is replaced by the saved
                // theme_latest_sort value; if reading it throws, for instance because it was
                // stored under another type, 2 is kept.
                int checkItem = 2;
                SharedPreferences sortPref = fragment.getActivity().getSharedPreferences("store_pref_file", Context.MODE_PRIVATE);
                try {
                    checkItem = sortPref.getInt("theme_latest_sort", 2);
                } catch (Exception e) {
                    sortPref.edit().remove("theme_latest_sort");
                }
                // ChoiceClickListener receives the fragment and the option codes 0 to 2.
                dialogBuilder6.setSingleChoiceItems(items, checkItem, new ChoiceClickListener(fragment,option));
                Drawable dialogDrawable6 = dialogBuilder6.getBackground();
                if(dialogDrawable6 instanceof MaterialShapeDrawable) {
                    ((MaterialShapeDrawable)dialogDrawable6)
                            .setCornerSize(fragment.getResources().getDimension(R.dimen.theme_card_round_corner));
                }
                dialogBuilder6.show();
                break;
            case 7:
                // The tab strip sits inside its ViewPager, so its parent is moved forward one
                // page; ViewPager clamps a request past the last page.
                ViewPager pager = (ViewPager) ((PagerTabStrip) target).getParent();
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                break;
            case 8:
                AppRecommendActivity activity8 = (AppRecommendActivity) target;
                String dataMarketUrl = activity8.recommendData.packageName;  //包名
                Intent appStore = new Intent(Intent.ACTION_VIEW);
                appStore.setData(Uri.parse("market://details?id=" + dataMarketUrl));
                appStore.setPackage("com.android.vending");
                // The Play Store app is resolved for the market URI. When it is found, it is set
                // as the explicit component and started, and a failed start clears componentName
                // so the web fallback below runs.
                ComponentName componentName = appStore.resolveActivity(activity8.getPackageManager());
                if (componentName != null) {
                    appStore.setComponent(componentName);
                    try {
                        activity8.startActivity(appStore);
                    } catch (Exception ignored) { componentName = null; }
                }
                // In the web fallback, component and package are cleared and the same app id is
                // opened as an https store page.
                if(componentName == null) {
                    appStore.setComponent(null);
                    appStore.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + dataMarketUrl));
                    appStore.setPackage(null);
                    WindowUtils.startActivitySafely(activity8, appStore);
                }
                String mPkg = activity8.recommendData.packageName;
                SharedPreferences mPref = activity8.getSharedPreferences("mix_ad_pref", Context.MODE_PRIVATE);
                // The set from getStringSet is copied before adding, because Android requires the
                // returned instance to stay unmodified; the package is recorded whether or not a
                // store opened.
                Set<String> pkgLists = new HashSet<String>(mPref.getStringSet("pref_last_click_pkg", new HashSet<String>()));
                pkgLists.add(mPkg);
                SharedPreferences.Editor editor = mPref.edit();
                // commit writes synchronously on the UI thread before the click handler returns.
                editor.putStringSet("pref_last_click_pkg", pkgLists).commit();
                ActivityStyleHelper.onRecommendClicked(activity8.recommendData.packageName);
                break;
            case 9: {
                ChoseAppsActivity choseAppsActivity = (ChoseAppsActivity)target;
                choseAppsActivity.setResult(Activity.RESULT_CANCELED);
                choseAppsActivity.finish();
                break;
            }
            case 10:{
                SelectAppsActivity activity3 = (SelectAppsActivity)target;
                // Taps before the app list has loaded are ignored.
                if (!activity3.appsLoaded)
                    break;

                Intent intent = new Intent();
                ArrayList<String> list = new ArrayList<String>();
                // The package names of every checked entry in the static allApps list are
                // collected, keeping list order.
                for (int i = 0; i < SelectAppsActivity.allApps.size(); i++) {
                    if (SelectAppsActivity.allApps.get(i).checked) {
                        list.add(SelectAppsActivity.allApps.get(i).packageName);
                    }
                }
                // Too few picks keep the screen open with a toast, e.g. a minCount of 3 with two
                // apps checked. Otherwise the names go back under extra_selected with RESULT_OK.
                if (list.size() < activity3.minCount) {
                    Toast.makeText(activity3, "Please select at least " + activity3.minCount + " apps", Toast.LENGTH_SHORT).show();
                } else {
                    intent.putExtra("extra_selected", list);
                    activity3.setResult(Activity.RESULT_OK, intent);
                    activity3.finish();
                }
            }
                break;
            case 11:
                SearchActivity searchActivity = ((SearchActivity) target).activity;
                break;
            default:
                // Any action code outside 0 to 11 lands here and expects a SidebarToolAdapter;
                // exceptions thrown by onToolClick are printed and swallowed.
                SidebarToolAdapter adapter = (SidebarToolAdapter) target;
                try{
                    BubbleTextView.onToolClick(adapter.context);
                    Context context = adapter.context;
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }
}
