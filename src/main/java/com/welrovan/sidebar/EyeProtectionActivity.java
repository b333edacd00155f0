/*
 * Runs the eye-protection settings screen: a switch that turns a tinted dimming overlay on and
 * off, a timing switch with start and end times, and seek bars for overlay colour and dimming.
 * onCreate picks one of two overlay implementations for the device, wires the views, then restores
 * stored state by setting the controls, which already runs the listener callbacks. Both switches
 * go through onCheckedChanged, which refuses to turn on without overlay permission by showing a
 * dialog and unchecking again; otherwise it stores the state and shows or hides the overlay. The
 * seek bars feed onProgressChanged, which stores the values and pushes colour or dimAmount into
 * whichever overlay is active. isInProtectionTime compares the clock with the stored times so that
 * enabling timing inside the period also turns protection on.
 */
package com.welrovan.sidebar;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.welrovan.oreo.R;
import com.welrovan.sidebar.view.SidebarEyeOverlay;
import com.welrovan.sidebar.view.XiaomiEyeOverlay;

import helper.ActivityHelper;
import compat.AndroidCompat;
import dialog.DialogPositiveListener;
import app.holder.ActionClickListener;
import app.holder.ClickHandler;
import app.prefs.PrefsRequest;
import com.torrovex.launcher.BaseActivity;
import settings.EyeProtectionSettings;
import theme.DialogThemeProvider;
import window.WindowUtils;

import java.util.Calendar;

public class EyeProtectionActivity extends BaseActivity
        implements SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener  {
    public static final int DEFAULT_VALUE = 0;

    public SwitchMaterial protectionSwitch;
    public SwitchMaterial timingSwitch;
    public TextView turnOnTimeText;
    public TextView turnOffTimeText;
    public LinearLayout turnOnTimeLayout;
    public LinearLayout endTimeLayout;
    public SeekBar colorSeekBar;
    public SeekBar brightnessSeekBar;

    /**
     * onCreate creates only one of these two overlays and leaves the other null, so every use has
     * to go through useXiaomiOverlay first.
     */
    public XiaomiEyeOverlay xiaomiOverlay;
    public SidebarEyeOverlay sidebarOverlay;

    public boolean useXiaomiOverlay;
    /**
     * Mirrors the protection switch; onCreate sets it from the stored setting and the switch
     * branch of onCheckedChanged updates it.
     */
    public boolean mIsEyeProtection = false;

    // Returns true if hour2:minute2 is later than hour1:minute1.
    public static boolean isAfter(int hour1, int minute1, int hour2, int minute2) {
        if (hour2 > hour1) return true;
        // Equal times give false, for example isAfter(8, 30, 8, 30); an earlier second hour also
        // gives false, since the hours then differ.
        return hour1 == hour2 && minute2 > minute1;
    }

    /**
     * Called when the timing switch turns on; the sidebar overlay gets its timingEnabled flag set
     * before refresh, while the Xiaomi overlay is simply shown.
     */
    public final void showOverlay() {
        if (useXiaomiOverlay) {
            xiaomiOverlay.show();
        } else {
            sidebarOverlay.timingEnabled = true;
            sidebarOverlay.refresh();
        }
    }

    // Checks whether the current time lies inside the configured protection period,
    // which may span midnight.
    public final boolean isInProtectionTime() {
        String turnOnTime = EyeProtectionSettings.getTurnOnTime(this);
        String turnOffTime = EyeProtectionSettings.getTurnOffTime(this);

        Calendar calendar = Calendar.getInstance();
        int nowHour = calendar.get(Calendar.HOUR_OF_DAY); //24小时
        int nowMinute = calendar.get(Calendar.MINUTE);

        // Both stored times must look like "H:M"; a value without a colon or with non-digits makes
        // the split or Integer.valueOf throw here.
        String[] split = turnOnTime.split(":");
        int onHour = Integer.valueOf(split[0]);
        int onMinute = Integer.valueOf(split[1]);

        String[] split2 = turnOffTime.split(":");
        int offHour = Integer.valueOf(split2[0]);
        int offMinute = Integer.valueOf(split2[1]);

        // Off later than on means a same-day period, treated as start inclusive, end exclusive.
        // With 08:00 to 18:00, 07:59 fails the first test, 18:00 fails the second, and 12:00
        // reaches return true.
        if (isAfter(onHour, onMinute, offHour, offMinute)) {
            if (isAfter(nowHour, nowMinute, onHour, onMinute)) {
                return false;
            } else if (!isAfter(nowHour, nowMinute, offHour, offMinute)) {
                return false;
            }
        } else {
            // Otherwise the period crosses midnight, or both times are equal, which counts as
            // never. With 22:00 to 07:00, 12:00 is before on and not before off, so false, while
            // 23:00 and 03:00 both fall through to true.
            if (onHour == offHour && onMinute == offMinute) {
                return false;
            }
            if (isAfter(nowHour, nowMinute, onHour, onMinute) && !isAfter(nowHour, nowMinute, offHour, offMinute)) {
                return false;
            }
        }
        return true;
    }

    public final void showOverlayPermissionDialog() {
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, DialogThemeProvider.getDialogTheme(this));
        builder.setTitle(R.string.notice)
                .setMessage(R.string.request_draw_over_app);
        builder.setPositiveButton(R.string.got_it,
                new DialogPositiveListener(this, 1));
        Drawable background = builder.getBackground();
        if (background instanceof MaterialShapeDrawable)
            ((MaterialShapeDrawable) background).setCornerSize((int) (28 * Resources
                    .getSystem().getDisplayMetrics().density));
        builder.show();
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == protectionSwitch) {
            mIsEyeProtection = protectionSwitch.isChecked();
            if (mIsEyeProtection) {
                // On Xiaomi devices the MIUI permission is needed when the MIUI version is above 8
                // or miuiPermissionsRequired is set; elsewhere only the general overlay check
                // below applies.
                if (TextUtils.equals("Xiaomi", Build.BRAND) && ((AndroidCompat.getMiuiVersion() > 8 || (AndroidCompat.miuiPermissionsRequired)) && !AndroidCompat.hasXiaomiPermission(this))) {
                    showXiaomiPermissionDialog();
                    // Unchecking fires this listener again with the switch off, so the disabled
                    // state is stored, the overlay hidden and the broadcast sent on that second
                    // pass.
                    protectionSwitch.setChecked(false);
                    return;
                }
                if (AndroidCompat.miuiPermissionsRequired && !WindowUtils.canDrawOverlays(this)) {
                    showOverlayPermissionDialog();
                    protectionSwitch.setChecked(false);
                    return;
                }
            }
            // Only reached once any needed permission is present, so a stored true always follows
            // a successful permission check.
            EyeProtectionSettings.setProtectionEnabled(this, mIsEyeProtection);

            if (mIsEyeProtection) {
                if (useXiaomiOverlay) {
                    xiaomiOverlay.show();
                } else {
                    sidebarOverlay.show();
                }
            } else {
                if (useXiaomiOverlay) {
                    xiaomiOverlay.hide();
                } else {
                    sidebarOverlay.hide();
                }
            }

            Intent intent = new Intent();
            intent.setAction("action_update_tools_view_eye_protection");
            intent.putExtra("eyeProtection", mIsEyeProtection);
            // setPackage limits delivery of the broadcast to receivers in this app's own package.
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        } else if (buttonView == timingSwitch) {
            boolean isChecked1 = timingSwitch.isChecked();
            if (isChecked1) {
                if (TextUtils.equals("Xiaomi", Build.BRAND) && ((AndroidCompat.getMiuiVersion() > 8 || (AndroidCompat.miuiPermissionsRequired)) && !AndroidCompat.hasXiaomiPermission(this))) {
                    showXiaomiPermissionDialog();
                    timingSwitch.setChecked(false);
                    return;
                }
                if (AndroidCompat.miuiPermissionsRequired && !WindowUtils.canDrawOverlays(this)) {
                    showOverlayPermissionDialog();
                    timingSwitch.setChecked(false);
                    return;
                }
            }
            // commit writes the timing flag synchronously, before the overlay is touched.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("pref_protection_timing", isChecked1).commit();
            if (isChecked1) {
                showOverlay();
            }

            // Turning timing off leaves the protection switch as it is; turning it on inside the
            // period checks protection, which re-enters this method through the protection branch
            // with its own permission checks.
            if (isChecked1 && isInProtectionTime()) {
                protectionSwitch.setChecked(true);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);
        setContentView(R.layout.eye_protection_mode);
        WindowUtils.setLightStatusBar(true, this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.show();
            }
        }

        protectionSwitch = findViewById(R.id.eye_protection_switch);
        protectionSwitch.setOnCheckedChangeListener(this);

        timingSwitch = findViewById(R.id.eye_protection_timing_switch);
        timingSwitch.setOnCheckedChangeListener(this);

        turnOnTimeLayout = findViewById(R.id.eye_turn_on_time);
        endTimeLayout = findViewById(R.id.eye_end_time);
        turnOnTimeText = findViewById(R.id.eye_turn_on_tv);
        turnOffTimeText = findViewById(R.id.eye_turn_off_tv);
        turnOnTimeLayout.setOnClickListener(new ActionClickListener(this, 3));
        endTimeLayout.setOnClickListener(new ClickHandler(this, 4));

        colorSeekBar = findViewById(R.id.eye_protection_seekBar);
        brightnessSeekBar = findViewById(R.id.eye_protection_brightness_seekBar);
        colorSeekBar.setOnSeekBarChangeListener(this);
        brightnessSeekBar.setOnSeekBarChangeListener(this);

        // Only Xiaomi devices on MIUI 8 below API 25 get XiaomiEyeOverlay. This must happen before
        // the controls are set below, because their callbacks use the overlay straight away.
        if (TextUtils.equals("Xiaomi", Build.BRAND) && AndroidCompat.getMiuiVersion() == 8 && Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            xiaomiOverlay = XiaomiEyeOverlay.create(this);
            sidebarOverlay = null;
            useXiaomiOverlay = true;
        } else {
            xiaomiOverlay = null;
            sidebarOverlay = SidebarEyeOverlay.create(this);
            useXiaomiOverlay = false;
        }

        View view = findViewById(R.id.toolbar_container);
        // The window-inset listener on the decor view is given the toolbar container view.
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), new TopInsetsListener(view));

        int colorValue = PreferenceManager.getDefaultSharedPreferences(this)
                .getInt("pref_eye_protection_color", 64);
        // The colour is stored as 0–255 and the bar runs 0–100. With the default 64, 6400 / 255 =
        // 25 by integer division. onProgressChanged only stores the colour when the user moves
        // the bar, so the stored value is kept as it is here.
        colorSeekBar.setProgress((100 * colorValue) / 255);

        float brightnessValue = PreferenceManager.getDefaultSharedPreferences(this)
                .getFloat("pref_eye_protection_brightness", 0.0f);
        // Stored brightness is the dimAmount, so the bar runs the other way: a stored 0.5 gives
        // progress 50, and the default 0.0 gives 100.
        brightnessSeekBar.setProgress((int) (100 * (1.0f - brightnessValue)));

        boolean protectionEnabled = EyeProtectionSettings.isProtectionEnabled(this);
        // Setting a switch to a different state runs onCheckedChanged, so a stored true repeats
        // the permission checks, shows the overlay and sends the broadcast before mIsEyeProtection
        // is assigned on the next line.
        protectionSwitch.setChecked(protectionEnabled);
        mIsEyeProtection = protectionEnabled;

        boolean isChecked = PreferenceManager.getDefaultSharedPreferences(this).
                getBoolean("pref_protection_timing", false);
        // A stored true here runs the timing branch too, which may show the overlay and check the
        // protection switch if the clock is inside the period.
        timingSwitch.setChecked(isChecked);

        String turnOnTime = EyeProtectionSettings.getTurnOnTime(this);
        turnOnTimeText.setText(turnOnTime);

        String turnOffTime = EyeProtectionSettings.getTurnOffTime(this);
        turnOffTimeText.setText(turnOffTime);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            String toolsText = getResources().getString(R.string.eye_protection_mode);
            actionBar.setTitle(toolsText);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            // Looks up the platform "up" view by name and swaps in the app's back drawable with 17
            // dp padding on left and right; if the id is absent nothing happens, and any failure,
            // such as no such view in this window, is ignored and the default icon stays.
            int id = Resources.getSystem().getIdentifier("up", "id", "android");
            if (id > 0) {
                try {
                    ImageView img = (ImageView) getWindow().findViewById(id);
                    img.setImageResource(R.drawable.back);
                    DisplayMetrics metrics = getResources().getDisplayMetrics();
                    int p1 = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17f, metrics));
                    img.setPadding(p1, 0,
                            Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17f, getResources().getDisplayMetrics())),
                            0);
                } catch (Exception ex) {
                }
            }
            actionBar.setElevation(0F);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Home closes the screen but still passes the item on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == colorSeekBar) {
            // Bar progress 0–100 becomes a colour value 0–255, then is divided by 2.55 again for
            // the overlay. Progress 25 gives 63, then 24; progress 100 gives 255, then 100.
            int val = (int) ((progress / 100.0f) * 255);

            // The colour is stored only for user moves, so the setProgress call in onCreate
            // repaints the overlay without rewriting the stored value.
            if (fromUser) {
                PrefsRequest.getInstance(this)
                        .putInt(val, PrefsRequest.getPrefsName(this), "pref_eye_protection_color");
            }
            if (useXiaomiOverlay) {
                XiaomiEyeOverlay overlay = xiaomiOverlay;
                // The Xiaomi overlay's view is built on demand so a colour change works even
                // before the overlay has been shown.
                if (overlay.overlayView == null) {
                    overlay.createOverlayView();
                    overlay.initOverlay();
                }
                overlay.overlayView.setBackgroundColor(XiaomiEyeOverlay.getOverlayColor((int) (val / 2.55)));
            } else {
                SidebarEyeOverlay overlay = sidebarOverlay;
                // The sidebar overlay is rebuilt if its view, window manager or layout params are
                // missing, since all three are used when it is shown and updated.
                if (overlay.overlayView == null || overlay.windowManager == null || overlay.layoutParams == null) {
                    overlay.createOverlayView();
                }
                overlay.overlayView.setBackgroundColor(SidebarEyeOverlay.getOverlayColor((int) (val / 2.55)));
            }
        } else if (seekBar == brightnessSeekBar) {
            // Progress is inverted into a dimAmount with a floor of 0.09: progress 50 gives 0.5,
            // and progress 100 gives 0 raised to 0.09.
            float value = Math.max(0.09f, ((100 - progress) * 1.0f) / 100.0f);

            // Unlike the colour, brightness is stored on every change, including those caused by
            // setProgress in onCreate.
            PrefsRequest.getInstance(this).putFloat(PrefsRequest.getPrefsName(this), "pref_eye_protection_brightness", value);

            if (useXiaomiOverlay) {
                XiaomiEyeOverlay overlay = xiaomiOverlay;
                WindowManager.LayoutParams params = overlay.layoutParams;
                if (params != null) {
                    params.dimAmount = value;
                    FrameLayout overlayView = overlay.overlayView;
                    // The window is only relaid out while the overlay is on screen; otherwise the
                    // new dimAmount just stays in its layoutParams.
                    if (overlayView != null && overlay.isShowing) {
                        overlay.windowManager.updateViewLayout(overlayView, params);
                    }
                }
            } else {
                SidebarEyeOverlay overlay = sidebarOverlay;
                WindowManager.LayoutParams params = overlay.layoutParams;
                if (params != null) {
                    params.dimAmount = value;
                    FrameLayout overlayView = overlay.overlayView;
                    if (overlayView != null && overlay.isShowing) {
                        overlay.windowManager.updateViewLayout(overlayView, params);
                    }
                }
            }

        }
    }

    /**
     * Only onProgressChanged is needed, so both tracking callbacks are left empty.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public final void showXiaomiPermissionDialog() {
        // A one-element array so the click listener and the dismiss listener built here share one
        // mutable flag, which starts false.
        final boolean[] isCancel = { false };
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this,
                DialogThemeProvider.getDialogTheme(this));
        builder.setTitle(R.string.notice)
                .setMessage(R.string.set_popup_window_perm_on_xiaomi_text);
        builder.setPositiveButton(R.string.got_it,
                new OverlayPermissionClickListener(this, isCancel, 0));
        builder.setOnDismissListener(new EyeProtectionDismissListener(this, isCancel));
        builder.show();
    }

}
