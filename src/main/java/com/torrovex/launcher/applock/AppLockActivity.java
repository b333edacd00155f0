/*
 * Drives an app-lock picker screen. It rebuilds the saved selection of locked components from a
 * preference string and copies the model's app list. It preselects privacy-looking apps on first
 * use, sorts the list and binds it to a checkbox adapter. Tapping rows toggles membership in
 * mSelectApps, and onStop writes that list back to the same preference. The Done button and the
 * More popup launch ChooseLockPattern. The lock-time popup records when locking applies. Every
 * popup shown is stored in mCustomPopWindow so the package's click listeners can dismiss it.
 */
package com.torrovex.launcher.applock;

import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import protect.ProtectAppClickListener;

import dialog.DialogPositiveListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.oreo.R;
import com.torrovex.launcher.AppInfo;
import com.torrovex.launcher.BaseActivity;
import com.torrovex.launcher.LauncherAppState;
import com.torrovex.launcher.LauncherApplication;
import com.torrovex.launcher.LauncherModel;
import com.torrovex.launcher.Utilities;
import com.torrovex.launcher.locker.ChooseLockPattern;
import com.torrovex.launcher.setting.LauncherPrefs;

import app.util.ListUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import theme.DialogThemeProvider;
import window.WindowUtils;

public class AppLockActivity extends BaseActivity implements View.OnClickListener {

    public final static int DEFAULT_CODE = 0;
    /**
     * Fallback icon taken from the icon cache in onCreate, shown by getView when an app has no
     * usable bitmap.
     */
    Drawable mDefaultDrawable;
    /**
     * Holds the raw pieces of the saved preference string split on ";"; it only feeds the rebuild
     * of mSelectApps in onCreate and is cleared before each fill.
     */
    final ArrayList<String> mSelectPkgs = new ArrayList<>();
    private LinearLayout mButtonLayout;
    private RelativeLayout mHead;
    private ListView mListView;
    /**
     * Current selection as component names, and its order matters: the sort comparator ranks
     * selected apps by their index here. It is saved in onStop and set to null in onDestroy, which
     * is why readers check it for null.
     */
    ArrayList<ComponentName> mSelectApps = new ArrayList<>();
    /**
     * Private copy of the model's all-apps list, sorted once in onCreate and read by position by
     * the adapter.
     */
    ArrayList<AppInfo> mApps;
    private TextView mNum;
    private Button mDone;
    private ImageView mMore;
    /**
     * Preference string as it was when the screen opened; an empty value means nothing was saved
     * yet, which is one of the conditions for first-use preselection.
     */
    private String mOldPkgs;
    private LinearLayout mWithNumLayout;
    private LinearLayout mWithoutNumLayout;

    LauncherModel mModel;
    /**
     * Latest popup shown by either menu; each new popup replaces the reference, so a dismiss
     * through getCustomPopWindow only reaches the most recent one.
     */
    private CustomPopWindow mCustomPopWindow;

    /**
     * Package-level access point for the listeners to reach the current popup; returns null until
     * a popup has been created.
     */
    public static CustomPopWindow getCustomPopWindow(AppLockActivity activity) {
        return activity.mCustomPopWindow;
    }

    /**
     * Builds the lock-time popup from a fresh layout each time, marks the option matching the
     * saved "pref_app_lock_time" value, wires all three buttons to one PopupMenuClickListener, and
     * stores the popup on the activity so that listener can dismiss it.
     */
    public static void showLockTimeMenu(AppLockActivity activity) {
        final View contentView = LayoutInflater.from(activity).inflate(R.layout.app_lock_popu_memu_center, null);
        final ImageView ivMenu1 = (ImageView) contentView.findViewById(R.id.iv_memu1);
        final ImageView ivMenu2 = (ImageView) contentView.findViewById(R.id.iv_menu2);
        // Default is the exit-app value, so with nothing saved the second option shows as
        // selected; a saved value matching neither constant leaves both icons as inflated.
        String appLockTiem = LauncherPrefs.getStringCustomDefault(activity,
                "pref_app_lock_time", PopupMenuClickListener.PREF_APP_LOCK_TIME_EXIT_APP);
        if (TextUtils.equals(appLockTiem, PopupMenuClickListener.PREF_APP_LOCK_TIME_TURNS_OFF)) {
            ivMenu1.setImageDrawable(activity.getResources().getDrawable(R.drawable.app_lock_popu_select));
            ivMenu2.setImageDrawable(activity.getResources().getDrawable(R.drawable.app_lock_popu_unselect));

        } else if (TextUtils.equals(appLockTiem, PopupMenuClickListener.PREF_APP_LOCK_TIME_EXIT_APP)) {
            ivMenu2.setImageDrawable(activity.getResources().getDrawable(R.drawable.app_lock_popu_select));
            ivMenu1.setImageDrawable(activity.getResources().getDrawable(R.drawable.app_lock_popu_unselect));
        }
        // The listener receives both icon views so it can swap the selection marks in place when
        // an option is tapped.
        PopupMenuClickListener popClickListener = new PopupMenuClickListener(activity, ivMenu1, ivMenu2);
        contentView.findViewById(R.id.menu1).setOnClickListener(popClickListener);
        contentView.findViewById(R.id.menu2).setOnClickListener(popClickListener);
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(popClickListener);
        PopupWindowBuilder builder = new PopupWindowBuilder(activity);
        builder.setView(contentView);
        builder.enableBackgroundDark();
        builder.setBgDarkAlpha();
        builder.enableOutsideTouchableDissmiss();
        // Outside taps dismiss this popup, unlike the More popup built in onClick, which does not
        // enable that.
        builder.setOnDissmissListener(() -> Log.e("MenuPopupWindow", "dissmiss"));
        CustomPopWindow mCustomPopWindow = builder.create();
        // Offsets are relative to the header anchor: x is half the screen width minus 150dp, y is
        // half the height minus 310dp; for example 1080px wide at density 3 gives 540 - 450 =
        // 90px.
        mCustomPopWindow.showAsDropDown(activity.mHead,
                LauncherAppState.getIDP(activity).getDeviceProfile(activity).widthPx / 2
                        - Utilities.pxFromDp(150, activity.getResources().getDisplayMetrics()),
                LauncherAppState.getIDP(activity).getDeviceProfile(activity).heightPx / 2
                        - Utilities.pxFromDp(155 * 2, activity.getResources().getDisplayMetrics()));
        activity.mCustomPopWindow = mCustomPopWindow;
    }

    /**
     * Toggles one row: the AppInfo comes from the tag that getView set on the row, and the row's
     * checkbox is updated directly rather than by rebinding the adapter. The contains check keeps
     * a component from being added twice.
     */
    public void ItemClick(View v) {
        AppInfo itemInfo = (AppInfo) v.getTag();
        CheckBox cb = v.findViewById(R.id.mark);
        final String packageName = itemInfo.componentName.getPackageName();
        final ComponentName cn = itemInfo.componentName;
        boolean selected = false;
        if (mSelectApps != null) {
            selected = mSelectApps.contains(cn);
        }
        if (selected) {
            if (mSelectApps != null && mSelectApps.size() != 0) {
                mSelectApps.remove(itemInfo.componentName);
            }
            cb.setChecked(false);
        } else {
            if (mSelectApps != null) {
                mSelectApps.add(itemInfo.componentName);
            }
            cb.setChecked(true);
        }
    }

    /**
     * Adapter over mApps; a null list yields zero rows and null items, and item ids are just
     * positions.
     */
    final class SelectorAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            if (mApps != null) {
                return mApps.size();
            } else {
                return 0;
            }
        }

        @Override
        public final Object getItem(int position) {
            if (mApps != null) {
                return mApps.get(position);
            } else {
                return null;
            }
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when given, so every field below is rebound on each call to
            // avoid showing a previous app's state.
            View view = convertView;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.app_lock_list_item, null, false);
            }
            if (mApps == null) {
                return view;
            }
            final AppInfo c = mApps.get(position);
            ImageView ivIcon = (ImageView) view.findViewById(R.id.icon);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.mark);
            TextView label = (TextView) view.findViewById(R.id.appName);
            label.setText(c.title);
            // A recycled bitmap cannot be drawn, so it falls back to the default icon just like a
            // missing one.
            if (c.iconBitmap != null && !c.iconBitmap.isRecycled()) {
                ivIcon.setImageBitmap(c.iconBitmap);
            } else {
                ivIcon.setImageDrawable(mDefaultDrawable);
            }
            ComponentName cn = c.componentName;
            boolean isChecked = false;
            if (mSelectApps != null) {
                // The checkbox state is derived from mSelectApps on each bind, keeping recycled
                // rows in sync with toggles made by ItemClick.
                isChecked = mSelectApps.contains(cn);
            }
            checkBox.setChecked(isChecked);
            // ItemClick reads this tag to find which app the tapped row stands for.
            view.setTag(c);
            return view;
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Done: looks up the label of each selected app by package; an uninstalled package throws
        // NameNotFoundException, which is printed and skipped. Each label is keyed "type" plus its
        // index, so skipped entries leave gaps, e.g. "type0", "type2".
        if (id == R.id.app_lock_done) {
            // collect the labels of the selected apps
            Map<String, String> contentParams = new HashMap<String, String>();
            PackageManager pm = getPackageManager();
            for (int i = 0; i < mSelectApps.size(); i++) {
                try {
                    ComponentName c = mSelectApps.get(i);
                    if (c != null) {
                        ApplicationInfo info = pm.getApplicationInfo(c.getPackageName(), 0);
                        String label = pm.getApplicationLabel(info).toString().trim();
                        contentParams.put("type" + i, label + "");
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // RELOCK_ACTIVITY (1103) is passed as the request code for the pattern chooser.
            ChooseLockPattern.startChooseLockActivity(AppLockActivity.this, PopupMenuClickListener.RELOCK_ACTIVITY);
        } else if (id == R.id.app_lock_more) {
            // More: shows a two-item popup just below the More icon, 20px lower, whose taps go to
            // MoreMenuClickListener.
            final View contentView = LayoutInflater.from(AppLockActivity.this).inflate(R.layout.app_lock_popu_memu, null);

            MoreMenuClickListener popClickListener = new MoreMenuClickListener(this);
            contentView.findViewById(R.id.menu1).setOnClickListener(popClickListener);
            contentView.findViewById(R.id.menu2).setOnClickListener(popClickListener);
            PopupWindowBuilder builder = new PopupWindowBuilder(AppLockActivity.this);
            builder.setView(contentView);
            builder.enableBackgroundDark();
            builder.setBgDarkAlpha();
            // Stored so MoreMenuClickListener can dismiss this popup before acting.
            mCustomPopWindow = builder.create();
            mCustomPopWindow.showAsDropDown(mMore, 0, 20);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up before use; mDone is used without a null check, so the layout must
        // contain it.
        setContentView(R.layout.app_lock_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);

            androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
            if (null != actionBar) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
            }
        }

        mMore = (ImageView) findViewById(R.id.app_lock_more);
        if (null != mMore) {
            mMore.setOnClickListener(this);
        }
        boolean transparent = true;
        WindowUtils.setWindowTransparent(transparent, this);
        LauncherAppState app = LauncherAppState.getInstance(this);
        mModel = app.getModel();
        mDefaultDrawable = app.getIconCache().getFullResDefaultActivityIcon();
        mOldPkgs = LauncherPrefs.getStringCustomDefault(LauncherApplication.getContext(), "pref_app_lock_selected_apps", "");
        mListView = (ListView) findViewById(R.id.appList);
        mButtonLayout = (LinearLayout) findViewById(R.id.button_layout);
        mDone = (Button) findViewById(R.id.app_lock_done);
        mHead = (RelativeLayout) findViewById(R.id.app_lock_head);
        mNum = (TextView) findViewById(R.id.app_lock_num);
        mWithNumLayout = (LinearLayout) findViewById(R.id.text_tip_with_num_layout);
        mWithoutNumLayout = (LinearLayout) findViewById(R.id.text_tip_without_num_layout);
        mDone.setOnClickListener(this);

        // The selection is rebuilt from the saved string before preselection and sorting, because
        // both read mSelectApps.
        mSelectPkgs.clear();
        mSelectApps.clear();
        if (null != mOldPkgs && "" != mOldPkgs) {
            // onStop writes a trailing ";", and String.split drops trailing empty pieces, so
            // "a/.B;c/.D;" yields two entries. Pieces that unflattenFromString cannot parse return
            // null and are skipped.
            mSelectPkgs.addAll(Arrays.asList(mOldPkgs.split(";")));
            for (int i = 0; i < mSelectPkgs.size(); i++) {
                ComponentName c = ComponentName.unflattenFromString(mSelectPkgs.get(i));
                if (c != null) {
                    mSelectApps.add(c);
                }
            }
        }

        // Copying lets the sort below reorder apps without touching the model's own list.
        mApps = new ArrayList<AppInfo>(mModel.mBgAllAppsList.data);
        int numOfApplock = 0;
        if (ListUtils.isNotEmpty(mApps)) {
            for (int j = 0; j < mApps.size(); j++) {
                String pkgName = mApps.get(j).componentName.getPackageName();
                // Plain substring tests on the package name; every match adds to the count shown
                // in mNum, whether or not it gets selected.
                if (pkgName.contains("sms")
                        || pkgName.contains("photo")
                        || pkgName.contains("camera")
                        || pkgName.contains("gallery")
                        || pkgName.contains("messages")
                        || pkgName.contains("email")
                        || pkgName.contains("com.facebook.katana")
                        || pkgName.contains("com.instagram.android")
                        || pkgName.contains("com.whatsapp")
                        || pkgName.contains("com.facebook.orca")
                        || pkgName.contains("com.snapchat.android")
                        || pkgName.contains("com.tencent.mm")
                        || pkgName.contains("com.tencent.moblieqq")
                        || pkgName.contains("com.sina.weibo")) {
                    numOfApplock++;
                    // Preselection needs all three: the first-use flag still true, nothing saved
                    // before, and the component not already selected.
                    if (LauncherPrefs.getBooleanCustomDefault(this, "pref_first_use_app_lock", true) && TextUtils.isEmpty(mOldPkgs) && !mSelectApps.contains(mApps.get(j).componentName)) {
                        mSelectApps.add(mApps.get(j).componentName);
                    }
                }
            }
            // Cleared after the first non-empty pass, so preselection happens at most once; with
            // an empty app list the flag stays set.
            LauncherPrefs.putBoolean(this, "pref_first_use_app_lock", false);
        }

        mNum.setText(numOfApplock + "");
        // Three tiers: selected apps first in their mSelectApps order, then apps matching the same
        // substrings as above, then the rest. Ties are broken by comparing class name plus package
        // name as one string. Example: with selection [X, Y], X sorts before Y, and an unselected
        // "com.android.camera" sorts before "com.foo.notes".
        Collections.sort(mApps, new Comparator<AppInfo>() {

            public int compare(AppInfo o1, AppInfo o2) {
                ComponentName a = o1.componentName;
                ComponentName b = o2.componentName;

                int aInSelect = mSelectApps.indexOf(a);
                int bInSelect = mSelectApps.indexOf(b);
                if (aInSelect != -1 && bInSelect == -1) {
                    return -1;
                } else if (aInSelect == -1 && bInSelect != -1) {
                    return 1;
                } else if (aInSelect != -1 && bInSelect != -1) {
                    // Both indices are list positions, so the sign of the difference follows their
                    // order in the selection.
                    return aInSelect - bInSelect;
                }
                String aPackageName = o1.componentName.getPackageName();
                String bPackageName = o2.componentName.getPackageName();
                boolean aInPrivacyPath = aPackageName.contains("sms")
                        || aPackageName.contains("photo")
                        || aPackageName.contains("camera")
                        || aPackageName.contains("gallery")
                        || aPackageName.contains("messages")
                        || aPackageName.contains("email")
                        || aPackageName.contains("com.facebook.katana")
                        || aPackageName.contains("com.instagram.android")
                        || aPackageName.contains("com.whatsapp")
                        || aPackageName.contains("com.facebook.orca")
                        || aPackageName.contains("com.snapchat.android")
                        || aPackageName.contains("com.tencent.mm")
                        || aPackageName.contains("com.tencent.moblieqq")
                        || aPackageName.contains("com.sina.weibo");
                boolean bInPrivacyPath = bPackageName.contains("sms")
                        || bPackageName.contains("photo")
                        || bPackageName.contains("camera")
                        || bPackageName.contains("gallery")
                        || bPackageName.contains("messages")
                        || bPackageName.contains("email")
                        || bPackageName.contains("com.facebook.katana")
                        || bPackageName.contains("com.instagram.android")
                        || bPackageName.contains("com.whatsapp")
                        || bPackageName.contains("com.facebook.orca")
                        || bPackageName.contains("com.snapchat.android")
                        || bPackageName.contains("com.tencent.mm")
                        || bPackageName.contains("com.tencent.moblieqq")
                        || bPackageName.contains("com.sina.weibo");

                final int result;
                if (aInPrivacyPath && !bInPrivacyPath) {
                    result = -1;
                } else if (!aInPrivacyPath && bInPrivacyPath) {
                    result = 1;
                } else {
                    // Class name comes first in the concatenation, so it decides the order before
                    // the package name does.
                    result = (a.getClassName() + a.getPackageName()).compareTo(b.getClassName() + b.getPackageName());
                }

                return result;
            }

        });
        // The adapter is set after sorting so rows appear in the final order.
        mListView.setAdapter(new SelectorAdapter());
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The call still falls through to super after finishing.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // With no unlock pattern saved, the done-button layout and the tip with the count are
        // shown and More is hidden; once a pattern exists this flips. It runs on every resume, so
        // returning from the pattern chooser updates the screen.
        if (TextUtils.isEmpty(LauncherPrefs.getStringCustomDefault(this, "pref_app_lock_unlock_pattern", ""))) {

            mMore.setVisibility(View.INVISIBLE);
            if (mButtonLayout != null) {
                mButtonLayout.setVisibility(View.VISIBLE);
            }
            mWithNumLayout.setVisibility(View.VISIBLE);
            mWithoutNumLayout.setVisibility(View.INVISIBLE);
        } else {
            mMore.setVisibility(View.VISIBLE);
            mButtonLayout.setVisibility(View.GONE);

            mWithNumLayout.setVisibility(View.INVISIBLE);
            mWithoutNumLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // After this mSelectApps is null, which onStop and the adapter tolerate through their null
        // checks.
        mOldPkgs = null;
        mApps.clear();
        mApps = null;
        mSelectApps.clear();
        mSelectApps = null;
        mDefaultDrawable = null;
    }

    // 设置监听pading的变化
    @Override
    public final void setupWindowInsets(View backgroundContainer, boolean applyToBottom) {
        // A null container means there is nothing to attach to, so no insets listener is set.
        if (backgroundContainer == null) {
            return;
        }
        View toolbarContainer = findViewById(R.id.toolbar_container);
        // The listener pads the toolbar container at the top and the background container on the
        // other sides.
        ToolbarInsetsListener paddingInsetListener = new ToolbarInsetsListener(toolbarContainer);
        ViewCompat.setOnApplyWindowInsetsListener(backgroundContainer, paddingInsetListener);
    }

    @Override
    public final void onBackPressed() {
        // The button layout is visible only while no unlock pattern is saved, per onResume; in
        // that state back shows a warning dialog instead of leaving.
        if (mButtonLayout.getVisibility() == View.VISIBLE) {
            final MaterialAlertDialogBuilder privacyRiskDialog = new MaterialAlertDialogBuilder(AppLockActivity.this, DialogThemeProvider.getDialogTheme(this));

            privacyRiskDialog.setTitle(R.string.app_lock_privacy_at_risk)
                    .setMessage(R.string.app_lock_privacy_at_risk_message)
                    .setPositiveButton(R.string.app_lock_protect, new ProtectAppClickListener(AppLockActivity.this, 1))
                    .setNegativeButton(R.string.app_lock_privacy_at_risk_exit, new DialogPositiveListener(AppLockActivity.this, 0));
            privacyRiskDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onStop() {
        // Saves on every stop, not just on Done: each non-null component is flattened and followed
        // by ";". An empty selection stores "", which the next onCreate reads as nothing saved.
        ArrayList<ComponentName> mNewApps = mSelectApps;
        StringBuffer sb = new StringBuffer();
        if (mNewApps != null) {
            for (ComponentName c : mNewApps) {
                if (c != null) {
                    sb.append(c.flattenToString());
                    sb.append(";");
                }
            }
        }
        String pkgs = sb.toString();
        LauncherPrefs.putString(LauncherApplication.getContext(), "pref_app_lock_selected_apps", pkgs);
        super.onStop();
    }

}
