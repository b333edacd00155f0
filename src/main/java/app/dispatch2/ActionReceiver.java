/*
 * Routes each broadcast to one of several screens or components, using the kind value fixed at
 * construction, while target holds the object that kind expects. onReceive casts target to that
 * type and updates its fields, adapters or dialogs in place, so kind and target must match or the
 * first broadcast throws ClassCastException. Most branches check the intent action first and
 * return silently on any other action, but kinds 0 and 3 act on every broadcast they receive. Any
 * kind outside 0 to 7 falls to the default branch, which closes a PrimeActivity.
 */
package app.dispatch2;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import style.ActivityStyleHelper;
import app.holder.TaggedHolder;
import feedback.FeedbackMessage;
import com.example.feedback_client.GetFeedBackService;
import com.welrovan.oreo.R;
import com.welrovan.theme.store.MineWallpaperView;
import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.WallpaperEachCategoryActivity;
import com.torrovex.ad.billing.PrimeActivity;
import com.weather.widget.LiuDigtalClock;
import ripple.WaterRippleState;
import toast.ToastUtils;
import util.FileUtils;

import java.util.ArrayList;

import rounded.corners.roundcorner.MainActivity;

public final class ActionReceiver extends BroadcastReceiver {
    // selects which broadcast behaviour onReceive runs
    public final int kind;
    /**
     * The object the chosen branch casts and mutates, whose required type depends on kind, for
     * example MineWallpaperView for 0 and LiuDigtalClock for 3.
     */
    public final Object target;

    /**
     * Takes target first and kind second, the reverse of the field order, and nothing here checks
     * that the two belong together.
     */
    public ActionReceiver(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0: {
                // Reloads the wallpaper list from FileUtils, rebuilds the items from that fresh
                // list and refreshes the adapter, then unregisters the receiver stored on the view
                // and clears that field.
                MineWallpaperView mineWallpaperView = (MineWallpaperView) target;
                mineWallpaperView.wallpapers = FileUtils.getWallpaperList();
                mineWallpaperView.items = MineWallpaperView.buildItems(mineWallpaperView.wallpapers);
                mineWallpaperView.adapter.notifyDataSetChanged();
                mineWallpaperView.context.unregisterReceiver(mineWallpaperView.receiver);
                mineWallpaperView.receiver = null;
                return;
            }
            case 1: {
                String action = intent.getAction();
                int i = NewThemeTabActivity.currentTab;
                // The download-label action and the uninstalled-theme action get the same refresh,
                // in the order themes, views, adapter, and a null adapter is skipped rather than
                // failing.
                if (TextUtils.equals(action, ".action_theme_download_label")) {
                    NewThemeTabActivity newThemeTabActivity = (NewThemeTabActivity) target;
                    newThemeTabActivity.refreshThemes();
                    newThemeTabActivity.refreshViews();
                    BaseAdapter baseAdapter = newThemeTabActivity.adapter;
                    if (baseAdapter != null) {
                        baseAdapter.notifyDataSetChanged();
                    }
                    return;
                } else if (TextUtils.equals(action, "com.welrovan.themeaction_uninstalled_theme")) {
                    NewThemeTabActivity newThemeTabActivity2 = (NewThemeTabActivity) target;
                    newThemeTabActivity2.refreshThemes();
                    newThemeTabActivity2.refreshViews();
                    BaseAdapter baseAdapter2 = newThemeTabActivity2.adapter;
                    if (baseAdapter2 != null) {
                        baseAdapter2.notifyDataSetChanged();
                        return;
                    }
                    return;
                } else {
                    return;
                }

            }
            case 2: {
                String action2 = intent.getAction();
                // Both install and uninstall broadcasts make the category screen reload its
                // wallpapers.
                if (TextUtils.equals(action2, "com.welrovan.themeaction_uninstalled_theme") || TextUtils.equals(action2, "com.welrovan.themeaction_installed_theme")) {
                    int i2 = WallpaperEachCategoryActivity.DEFAULT_BACKGROUND_COLOR;
                    WallpaperEachCategoryActivity wallpaperEachCategoryActivity = (WallpaperEachCategoryActivity) target;
                    wallpaperEachCategoryActivity.getClass();
                    // A loading dialog starts only when nothing is on screen yet: no dialog, no
                    // stored data and an empty wallpaper list. Without network a toast shows
                    // instead, and loadWallpapers still runs below either way.
                    if (wallpaperEachCategoryActivity.progressDialog == null && wallpaperEachCategoryActivity.storedData == null && wallpaperEachCategoryActivity.wallpaperList.size() == 0) {
                        if (!FileUtils.isNetworkAvailable()) {
                            ToastUtils.makeToast(wallpaperEachCategoryActivity, 0, "Network is not available, please check").show();
                        } else {
                            wallpaperEachCategoryActivity.progressDialog = new ProgressDialog(wallpaperEachCategoryActivity);
                            wallpaperEachCategoryActivity.progressDialog.setMessage("Loading...");
                            wallpaperEachCategoryActivity.progressDialog.show();
                            // The posted task runs ten seconds later on the activity's handler.
                            wallpaperEachCategoryActivity.handler.postDelayed(new androidx.appcompat.app.a0_2(wallpaperEachCategoryActivity, 3), 10000);
                        }
                    }
                    wallpaperEachCategoryActivity.loadWallpapers();
                    BaseAdapter baseAdapter3 = wallpaperEachCategoryActivity.gridAdapter;
                    if (baseAdapter3 != null) {
                        baseAdapter3.notifyDataSetChanged();
                    }
                    Dialog dialog = wallpaperEachCategoryActivity.progressDialog;
                    // The dialog is dismissed only once storedData is set, so if loadWallpapers
                    // leaves it null the dialog stays showing.
                    if (dialog != null && dialog.isShowing() && wallpaperEachCategoryActivity.storedData != null) {
                        Dialog dialog2 = wallpaperEachCategoryActivity.progressDialog;
                        if (dialog2 != null) {
                            dialog2.dismiss();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;

            }
            case 3: {
                String action3 = intent.getAction();
                String stringExtra = intent.getStringExtra("extra_color");

                // Exactly one flag is true when extra_color is Auto, Dark or Light, and a missing
                // or other value leaves all three false.
                final boolean IsAuto = TextUtils.equals("Auto", stringExtra);
                final boolean IsDark = TextUtils.equals("Dark", stringExtra);
                final boolean IsLight = TextUtils.equals("Light", stringExtra);
                LiuDigtalClock LiuDigtalClock2 = (LiuDigtalClock) target;
                // The clock's mode flags are overwritten only for a recognised value, but
                // onWallpaperChange runs for every broadcast.
                if (IsAuto || IsDark || IsLight) {
                    LiuDigtalClock.setAuto(LiuDigtalClock2, IsAuto);
                    LiuDigtalClock.setDark(LiuDigtalClock2, IsDark);
                    LiuDigtalClock.setLight(LiuDigtalClock2, IsLight);
                }
                LiuDigtalClock2.onWallpaperChange();
                return;
            }
            case 4: {
                // The expected action is the target's package name followed by
                // .action_enable_corner. The switch is then synced to the stored
                // pref_enable_corner flag, which defaults to false.
                if (intent.getAction() != null && intent.getAction().equals(((MainActivity) target).getPackageName() + ".action_enable_corner")) {
                    ((MainActivity) target).cornerSwitch.setChecked(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_enable_corner", false));
                    return;
                }
                return;
            }
            case 5: {
                if ("android.intent.action.CONFIGURATION_CHANGED".equals(intent.getAction())) {
                    TaggedHolder castBitmapIn = (TaggedHolder) target;
                    ((androidx.appcompat.widget.m_2) castBitmapIn.second).getClass();
                    return;
                }
                return;
            }
            case 6: {
                String action4 = intent.getAction();
                if (action4 != null && action4.equals("action_change_wave_wallpaper")) {
                    WaterRippleState waterRippleState = (WaterRippleState) target;
                    // Marks the ripple state as changed and rereads both image paths from the
                    // live_wallpaper_shared_preferences file, each falling back to the given
                    // default when its key is absent.
                    waterRippleState.changed = true;
                    waterRippleState.backgroundPath = waterRippleState.context.getApplicationContext().getSharedPreferences("live_wallpaper_shared_preferences", 4).getString("water_ripple_wallpaper_background_path", "");
                    waterRippleState.maskPath = waterRippleState.context.getApplicationContext().getSharedPreferences("live_wallpaper_shared_preferences", 4).getString("water_ripple_wallpaper_mask_path", "");
                    return;
                }
                return;
            }
            case 7: {
                if (TextUtils.equals(intent.getAction(), GetFeedBackService.ACTION_FEEDBACK)) {
                    String stringExtra2 = intent.getStringExtra("data");
                    // A missing or empty data extra is ignored, and the list and adapter are left
                    // untouched.
                    if (!TextUtils.isEmpty(stringExtra2)) {
                        com.example.feedback_client.MainActivity mainActivity3 = (com.example.feedback_client.MainActivity) this.target;
                        // Parsed messages go to the front of the list, ahead of the older entries.
                        mainActivity3.feedbackList.addAll(0, ActivityStyleHelper.parseFeedback(stringExtra2));
                        if (!mainActivity3.feedbackList.isEmpty()) {
                            // Takes the latest time across the whole list, not just the new
                            // messages. For example, times of 100, 300 and 200 ms leave j at 300,
                            // which is then saved under the time key.
                            long j = 0;
                            for (FeedbackMessage next2 : (ArrayList<FeedbackMessage>) mainActivity3.feedbackList) {
                                long j2 = FeedbackMessage.millis(next2.time);
                                if (j < j2) {
                                    j = j2;
                                }
                            }
                            mainActivity3.editor.putLong("time", j).commit();
                        }
                        mainActivity3.adapter.notifyDataSetChanged();
                    }
                    return;
                }
                return;
            }
            default:
                // This branch also guards against a null intent. On receiver_finish it finishes
                // the activity, with no enter animation and activity_out as the exit animation.
                if (intent != null && "receiver_finish".equals(intent.getAction())) {
                    PrimeActivity primeActivity = (PrimeActivity) target;
                    primeActivity.finish();
                    primeActivity.overridePendingTransition(0, R.anim.activity_out);
                }
        }
    }
}
