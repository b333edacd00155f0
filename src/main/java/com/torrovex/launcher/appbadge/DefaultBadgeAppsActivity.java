package com.torrovex.launcher.appbadge;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.oreo.R;
import com.midelor.ToolbarActivity;
import com.torrovex.launcher.AppInfo;
import com.torrovex.launcher.LauncherAppState;
import com.torrovex.launcher.Utilities;
import com.torrovex.launcher.setting.LauncherPrefs;
import com.torrovex.launcher.util.OsUtil;

import java.util.ArrayList;

import window.WindowUtils;

import v4.Digits;

import util.ThemeUtils;

/**
 * Screen listing apps for badges. It also previews the badge in its saved corner, size and colour,
 * and guides the user to grant notification listener access.
 */
public class DefaultBadgeAppsActivity extends ToolbarActivity {
    private RecyclerView mDefaultBadgeList;
    /**
     * Starts empty and stays so; the adapter gets a copy of the model's apps.
     */
    private final ArrayList<AppInfo> mDefaultApps = new ArrayList();

    private BadgeAppListAdapter mBadgeAppListAdapter;
    private Context mContext;
    private NotificationAccessGuideAnimManager mGuideAnimManager;
    private GuideAnimToast mGuideAnimToast;

    private final int[] mBadgeSizeRes = new int[] {
        R.drawable.badge_small,
        R.drawable.badge_medium,
        R.drawable.badge_large
    };

    public static final int DEFAULT_INDEX = 0;

    /**
     * Returns the application context stored in onCreate, not the activity itself; it is used for
     * the toasts.
     */
    public static Context getActivityContext(DefaultBadgeAppsActivity defaultBadgeAppsActivity) {
        return defaultBadgeAppsActivity.mContext;
    }

    @Override
    public final int getToolbarBackgroundColor() {
        return getResources().getColor(R.color.choose_badge_app_color);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // The list is refreshed only for request code 1234, and only if listener access is now on.
        if (i == 1234 && Digits.isNotificationListenerServiceEnabled(this.mContext)) {
            this.mBadgeAppListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_default_badge_apps);
        WindowUtils.applyWindowStyle(true, this);
        Window window = getWindow();
        int color = getResources().getColor(R.color.choose_badge_app_color);
        window.clearFlags(67108864);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(color);
        // The application context is kept for the pref reads and access checks in onResume.
        mContext = getApplicationContext();
        ArrayList allApps = (ArrayList) LauncherAppState.getInstance(mContext).getModel().mBgAllAppsList.data.clone();
        this.mDefaultBadgeList = (RecyclerView) findViewById(R.id.default_badge_apps_list);
        this.mDefaultBadgeList.setLayoutManager(new LinearLayoutManager(this));
        Digits.isNotificationListenerServiceEnabled(this.mContext);
        // Exactly one guide helper is non-null: the toast variant on Xiaomi with MIUI 8 or later
        // before Nougat MR1, the anim manager otherwise. Users of these fields must null-check.
        if (TextUtils.equals("Xiaomi", Build.BRAND) && OsUtil.getMiuiVersion() >= 8 && !Utilities.ATLEAST_NOUGAT_MR1) {
            mGuideAnimToast = GuideAnimToast.getInstance(mContext);
            mGuideAnimManager = null;
        } else {
            mGuideAnimManager = NotificationAccessGuideAnimManager.getInstance(mContext);
            mGuideAnimToast = null;
        }
        this.mBadgeAppListAdapter = new BadgeAppListAdapter(this, false, allApps);
        this.mBadgeAppListAdapter.setActivity(this);
        this.mBadgeAppListAdapter.setGuideAnimManager(this.mGuideAnimManager);
        this.mBadgeAppListAdapter.setGuideAnimToast(this.mGuideAnimToast);
        this.mDefaultBadgeList.setAdapter(this.mBadgeAppListAdapter);
        this.mBadgeAppListAdapter.updateChargeState(OsUtil.isPrimeUser(this));
        findViewById(R.id.iv_badge_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DefaultBadgeAppsActivity.this, BadgeSettingActivity.class);
                intent.addFlags(268435456);
                startActivity(intent);
            }
        });
        this.findViewById(R.id.iv_badge_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // With access granted this opens the badge settings; otherwise it explains why and
                // sends the user to the notification listener settings.
                if (Digits.isNotificationListenerServiceEnabled(mContext)) {
                    intent = new Intent(DefaultBadgeAppsActivity.this, BadgeSettingActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivityContext(DefaultBadgeAppsActivity.this), R.string.access_notification_toast, Toast.LENGTH_LONG).show();
                    // startActivity throws if no activity handles the settings action. It is
                    // caught so the tap cannot crash the screen.
                    try {
                        intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        findViewById(R.id.tv_badge_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        findViewById(R.id.unread_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivityContext(DefaultBadgeAppsActivity.this), R.string.access_notification_toast, Toast.LENGTH_LONG).show();
                try {
                    Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ThemeUtils.onActivityDestroyed(this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Drops any guide overlay left from the trip to system settings.
        if (this.mGuideAnimManager != null) {
            this.mGuideAnimManager.removeGuideView();
        }
        if (this.mGuideAnimToast != null) {
            this.mGuideAnimToast.removeGuideView();
        }
        if (Digits.isNotificationListenerServiceEnabled(this.mContext)) {
            // The register broadcast goes out once per grant. Revoking access resets the flag, so
            // the next grant broadcasts again. setPackage limits delivery to this app.
            if (LauncherPrefs.getBooleanCustomDefault(this.mContext, "pref_first_enable_permission", true)) {
                Intent intent = new Intent("com.welrovan.oreo.action_register_notification_listener");
                intent.setPackage("com.welrovan.oreo");
                this.sendBroadcast(intent);
                LauncherPrefs.putBoolean(this.mContext, "pref_first_enable_permission", false);
                this.mBadgeAppListAdapter.notifyDataSetChanged();
            }
        } else if (!LauncherPrefs.getBooleanCustomDefault(this.mContext, "pref_first_enable_permission", true)) {
            LauncherPrefs.putBoolean(this.mContext, "pref_first_enable_permission", true);
        }
        if (Digits.isNotificationListenerServiceEnabled(this.mContext)) {
            // INVISIBLE rather than GONE, so the card keeps its space in the layout.
            this.findViewById(R.id.unread_card).setVisibility(View.INVISIBLE);
        } else {
            this.findViewById(R.id.unread_card).setVisibility(View.VISIBLE);
        }
        // The preview is rebuilt on every resume so changes made in BadgeSettingActivity show on
        // return. The defaults and the size table must match that screen; an unknown position
        // leaves the previews untouched.
        int position = LauncherPrefs.getIntCustomDefault(this, 1, "pref_badge_position");
        int color = Digits.getBadgeColor(this);
        int size = LauncherPrefs.getIntCustomDefault(this, 1, "pref_badge_size");
        ImageView tl = (ImageView) findViewById(R.id.badge_tl);
        ImageView tr = (ImageView) findViewById(R.id.badge_tr);
        ImageView bl = (ImageView) findViewById(R.id.badge_bl);
        ImageView br = (ImageView) findViewById(R.id.badge_br);
        int[] res = this.mBadgeSizeRes;
        switch(position) {
            case 2:
                tl.setVisibility(View.GONE);
                tr.setVisibility(View.GONE);
                bl.setVisibility(View.VISIBLE);
                br.setVisibility(View.GONE);
                bl.setImageResource(res[size]);
                bl.setColorFilter(color);
                break;
            case 3:
                tl.setVisibility(View.GONE);
                tr.setVisibility(View.GONE);
                bl.setVisibility(View.GONE);
                br.setVisibility(View.VISIBLE);
                br.setImageResource(res[size]);
                br.setColorFilter(color);
                break;
            case 0:
                tl.setVisibility(View.VISIBLE);
                tr.setVisibility(View.GONE);
                bl.setVisibility(View.GONE);
                br.setVisibility(View.GONE);
                tl.setImageResource(res[size]);
                tl.setColorFilter(color);
                break;
            case 1:
                tl.setVisibility(View.GONE);
                tr.setVisibility(View.VISIBLE);
                bl.setVisibility(View.GONE);
                br.setVisibility(View.GONE);
                tr.setImageResource(res[size]);
                tr.setColorFilter(color);
                break;
        }
    }

    @Override
    public final void setupWindowInsets(View rootView, boolean immersive) {
        // The passed-in root and immersive flag are ignored. The toolbar container is queued for
        // top padding, and insets are always applied as non-immersive.
        rootView = findViewById(R.id.root_view);
        View toolbarContainer = getToolbarContainer();
        if (toolbarContainer != null) {
            getTopPaddingViews().add(toolbarContainer);
        }
        super.setupWindowInsets(rootView, false);
    }
}
