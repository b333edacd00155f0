/*
 * Feeds a RecyclerView of apps with one checkbox per row that chooses which packages show badges.
 * The chosen package names live in an in-memory list that is loaded once from the
 * "pref_show_badge_app" preference and written back as a ';'-joined string on each toggle. In the
 * short list, an extra last row opens the more-apps screen when notification-listener access is
 * on, and an access dialog otherwise. The static guide method opens the listener settings and
 * starts whichever guide animation the host supplied. Clicks are gated through the host activity
 * given to setActivity, and updateChargeState chooses between two row layouts.
 */
package com.torrovex.launcher.appbadge;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import protect.ProtectAppClickListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.oreo.R;
import com.torrovex.launcher.AppInfo;
import com.torrovex.launcher.Utilities;
import com.torrovex.launcher.setting.LauncherPrefs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import theme.DialogThemeProvider;
import v4.Digits;
import app.billing.PrimeRateUtil;

public final class BadgeAppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final class BadgeAppViewHolder extends RecyclerView.ViewHolder {
        ImageView mAppIcon;
        TextView mAppName;
        CheckBox mCheckBox;
        ImageView mToMoreIcon;
        View mLine;

        public BadgeAppViewHolder(View view) {
            super(view);
        }
    }

    private final Context mContext;
    /**
     * True for the full list with one checkbox row per app; false adds the trailing more-apps row.
     */
    private final boolean isMoreApps;
    private final List<AppInfo> mApps;
    /**
     * Package names with badges enabled; shared by every row and the only source of checkbox state
     * during binding.
     */
    private final ArrayList<String> mSelectedPkgs = new ArrayList<>();
    private GuideAnimToast mGuideAnimToast;
    private NotificationAccessGuideAnimManager mGuideAnimManager;

    /**
     * Starts false, so rows use badge_item_pro until updateChargeState(true) switches them to
     * badge_item.
     */
    private boolean isCharge;
    /**
     * Null until setActivity is called; while it is null, row clicks toggle the checkbox with no
     * gate.
     */
    private java.lang.ref.WeakReference<Activity> mActivityWeakRef;

    public BadgeAppListAdapter(Context context, boolean isMoreApps, List<AppInfo> apps) {
        this.mContext = context;
        this.isMoreApps = isMoreApps;
        this.mApps = apps;

        // Stored as "a;b;"; String.split drops the trailing empty piece, so this yields [a, b],
        // and an empty or missing value leaves the list empty.
        String showBadgeApps = LauncherPrefs.getStringCustomDefault(
                context, "pref_show_badge_app", "");
        if (!TextUtils.isEmpty(showBadgeApps)) {
            String[] pkgs = showBadgeApps.split(";");
            for (String pkg : pkgs) {
                mSelectedPkgs.add(pkg);
            }
        }
    }

    /**
     * Selection is keyed by package, so every entry from one package shares one state. Entries
     * without a componentName change nothing. A list of [x, y] is written as "x;y;", an empty one
     * as "". A failed write is only printed, and the in-memory list keeps the change.
     */
    private void saveBadgeAppSelection(boolean z, AppInfo appInfo) {
        ComponentName componentName = appInfo.componentName;
        if (componentName != null) {
            String str = componentName.getPackageName();
            ArrayList<String> arrayList = this.mSelectedPkgs;
            if (z) {
                if (!arrayList.contains(str)) {
                    arrayList.add(str);
                }
            } else if (arrayList.contains(str)) {
                arrayList.remove(str);
            }
            {
                StringBuffer stringBuffer = new StringBuffer();
                for (String str2 : arrayList) {
                    stringBuffer.append(str2);
                    stringBuffer.append(";");
                }
                String stringBuffer2 = stringBuffer.toString();
                try {
                    LauncherPrefs.putString(
                            this.mContext, "pref_show_badge_app", stringBuffer2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void showAccessNotificationDialog() {
        final MaterialAlertDialogBuilder materialDialogBuilder = new MaterialAlertDialogBuilder(
                this.mContext, DialogThemeProvider.getThemeResId(this.mContext));
        materialDialogBuilder.setMessage(R.string.access_notification_dialog_message)
                .setPositiveButton(R.string.access_notification_dialog_positive,
                                new ProtectAppClickListener(this, 0));
        materialDialogBuilder.show();
    }

    /**
     * The adapter's context must be an Activity, since it is cast before settings are launched for
     * a result. A failed launch is only printed and the guide still runs, with the manager taking
     * precedence, so at most one guide animation starts.
     */
    public static void showAccessNotificationGuide(BadgeAppListAdapter adapter) {
        Context context = adapter.mContext;
        Toast.makeText(context, R.string.access_notification_toast, 1).show();
        Activity activity = (Activity) context;
        try {
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            intent.addFlags(268435456);
            activity.startActivityForResult(intent, 1234);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NotificationAccessGuideAnimManager notificationAccessGuideAnimManager = adapter.mGuideAnimManager;
        if (notificationAccessGuideAnimManager != null) {
            notificationAccessGuideAnimManager.startAddGuideView();
            return;
        }
        GuideAnimToast guideAnimToast = adapter.mGuideAnimToast;
        if (guideAnimToast != null) {
            guideAnimToast.startAddGuideView();
        }
    }

    @Override
    public int getItemCount() {
        // In the short list the extra row sits at index size: 3 apps give 4 rows, and row 3 is the
        // more-apps entry.
        return isMoreApps ? mApps.size() : mApps.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final BadgeAppViewHolder holder = (BadgeAppViewHolder) viewHolder;
        // The full list binds every position as an app row, so there is no extra row to handle.
        if (isMoreApps) {
            AppInfo info = mApps.get(i);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // With a host set, the click toggles only if that host is still a
                    // DefaultBadgeAppsActivity and showPrimeIfAllowed returns false; a collected
                    // host swallows the click. performClick flips the checkbox, and its listener
                    // then saves the selection.
                    if (BadgeAppListAdapter.this.mActivityWeakRef != null) {
                        Activity activity = (Activity) BadgeAppListAdapter.this.mActivityWeakRef.get();
                        if (activity instanceof DefaultBadgeAppsActivity &&
                                !PrimeRateUtil.showPrimeIfAllowed(activity)) {
                            holder.mCheckBox.performClick();
                        }
                    } else {
                        holder.mCheckBox.performClick();
                    }
                }
            });

            final CheckBox mCheckBox = holder.mCheckBox;
            mCheckBox.setVisibility(View.VISIBLE);
            holder.mToMoreIcon.setVisibility(View.GONE);

            if (info.iconBitmap != null && !info.iconBitmap.isRecycled()) {
                holder.mAppIcon.setImageBitmap(info.iconBitmap);
            }
            holder.mAppName.setText(info.title);
            // Detaching the listener first stops setChecked on a recycled holder from firing the
            // previous row's listener and saving a state the user never chose.
            mCheckBox.setOnCheckedChangeListener(null);

            // Without a componentName the checkbox is left in whatever state it already had.
            if (info.componentName != null) {
                String packageName = info.componentName.getPackageName();
                ArrayList<String> selectedPkgs = mSelectedPkgs;
                mCheckBox.setChecked(
                        (selectedPkgs != null && !selectedPkgs.isEmpty()) &&
                                selectedPkgs.contains(packageName)
                );
            }
            mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    saveBadgeAppSelection(isChecked, info);
                }
            });
        } else if (i == mApps.size()) {
            // Last row opens the screen for choosing more apps
            if (!Utilities.ATLEAST_JB_MR2) {
                holder.itemView.setVisibility(View.GONE);
            }
            holder.mAppIcon.setImageResource(R.drawable.icon_more_apps);
            holder.mAppName.setText(R.string.to_set_more_badge_app_text);
            holder.mCheckBox.setVisibility(View.GONE);
            holder.mToMoreIcon.setVisibility(View.VISIBLE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Uses the same host gate as the app rows. Past it, the more-apps screen
                    // receives the full list only when the notification listener is enabled;
                    // otherwise the access dialog appears.
                    if (mActivityWeakRef != null) {
                        Activity activity = mActivityWeakRef.get();
                        if (activity instanceof DefaultBadgeAppsActivity &&
                                !PrimeRateUtil.showPrimeIfAllowed(activity)) {
                            if (Digits.isNotificationListenerServiceEnabled(mContext)) {
                                SetMoreAppsShowBadgeActivity.startMoreAppsActivity(
                                        mContext, mApps);
                            } else {
                                showAccessNotificationDialog();
                            }
                        }
                    } else {
                        if (Digits.isNotificationListenerServiceEnabled(mContext)) {
                            SetMoreAppsShowBadgeActivity.startMoreAppsActivity(
                                    mContext, mApps);
                        } else {
                            showAccessNotificationDialog();
                        }
                    }
                }
            });
        } else {
            // Positions below size in the short list bind exactly like rows in the full list.
            AppInfo appInfo = mApps.get(i);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (BadgeAppListAdapter.this.mActivityWeakRef != null) {
                        Activity activity = (Activity) BadgeAppListAdapter.this.mActivityWeakRef.get();
                        if (activity instanceof DefaultBadgeAppsActivity &&
                                !PrimeRateUtil.showPrimeIfAllowed(activity)) {
                            holder.mCheckBox.performClick();
                        }
                    } else {
                        holder.mCheckBox.performClick();
                    }
                }
            });

            final CheckBox mCheckBox = holder.mCheckBox;
            mCheckBox.setVisibility(View.VISIBLE);
            holder.mToMoreIcon.setVisibility(View.GONE);

            if (appInfo.iconBitmap != null && !appInfo.iconBitmap.isRecycled()) {
                holder.mAppIcon.setImageBitmap(appInfo.iconBitmap);
            }
            holder.mAppName.setText(appInfo.title);
            mCheckBox.setOnCheckedChangeListener(null);

            if (appInfo.componentName != null) {
                String packageName = appInfo.componentName.getPackageName();
                ArrayList<String> selectedPkgs = mSelectedPkgs;
                mCheckBox.setChecked(
                        (selectedPkgs != null && !selectedPkgs.isEmpty()) &&
                                selectedPkgs.contains(packageName)
                );
            }
            mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    saveBadgeAppSelection(isChecked, appInfo);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final View inflate;
        // Every row uses the layout chosen by isCharge and the view type argument is ignored; app
        // rows and the more-apps row differ only in the visibility set while binding.
        if (isCharge) {
            inflate = LayoutInflater.from(mContext).inflate(R.layout.badge_item, viewGroup, false);
        } else {
            inflate = LayoutInflater.from(mContext).inflate(R.layout.badge_item_pro, viewGroup, false);
        }

        final BadgeAppViewHolder holder = new BadgeAppViewHolder(inflate);
        holder.mAppIcon = inflate.findViewById(R.id.iv_app_icon);
        holder.mAppName = inflate.findViewById(R.id.tv_app_name);
        holder.mToMoreIcon = inflate.findViewById(R.id.iv_to_more_apps);
        holder.mCheckBox = inflate.findViewById(R.id.cb_badge_app);
        holder.mLine = inflate.findViewById(R.id.line);

        return holder;
    }

    /**
     * A WeakReference does not keep the activity reachable, so once the activity is collected, get
     * returns null and the gated clicks do nothing.
     */
    public final void setActivity(DefaultBadgeAppsActivity activity) {
        this.mActivityWeakRef = new WeakReference<>(activity);
    }

    public final void setGuideAnimManager(
            NotificationAccessGuideAnimManager notificationAccessGuideAnimManager) {
        this.mGuideAnimManager = notificationAccessGuideAnimManager;
    }

    public final void setGuideAnimToast(GuideAnimToast guideAnimToast) {
        this.mGuideAnimToast = guideAnimToast;
    }

    public final void updateChargeState(boolean isCharge) {
        // Notifies only on a real change; passing the current value again skips
        // notifyDataSetChanged.
        if (this.isCharge != isCharge) {
            this.isCharge = isCharge;
            notifyDataSetChanged();
        }
    }
}
