/*
 * Hosts the settings pages as framework fragments in one container and swaps them by class name
 * when a preference that names a page is clicked. It also offers static helpers for other screens:
 * one puts paid preferences behind the prime screen, one asks to become the home app, and one
 * checks whether it already is.
 */
package com.torrovex.launcher.setting;

import android.app.Activity;
import android.app.Fragment;
import android.app.role.RoleManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.torrovex.launcher.util.OsUtil;
import com.welrovan.oreo.R;

/**
 * The launcher's settings. It opens on the main page; a preference that names a page
 * (android:fragment) opens that page in its place, and back returns to the one before.
 */
public class SettingsActivity extends AppCompatActivity implements PreferenceFragment.OnPreferenceStartFragmentCallback {
    public static int sFlags;
    static final String MAIN_PAGE = "com.torrovex.launcher.setting.fragment.LauncherSettingFragment";
    /**
     * Started by class name within this app's package; if no such activity is declared, the launch
     * fails and is only logged.
     */
    static final String PRIME_ACTIVITY = "com.torrovex.ad.billing.PrimeActivity";
    /**
     * The role request result returns to the calling activity's onActivityResult with this code.
     */
    public static final int REQUEST_DEFAULT_LAUNCHER = 1200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // After recreation the fragment manager restores the current page and back stack itself,
        // so adding the main page again would place a second copy over it.
        if (savedInstanceState == null) {
            // The main page is not put on the back stack, so back from it finishes the activity.
            showPage(MAIN_PAGE, null, false);
        }
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragment caller, Preference pref) {
        showPage(pref.getFragment(), pref.getExtras(), true);
        setTitle(pref.getTitle());
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    void showPage(String name, Bundle args, boolean addToBackStack) {
        android.app.FragmentTransaction transaction = getFragmentManager().beginTransaction()
                .replace(R.id.settings_container, Fragment.instantiate(this, name, args));
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * A paid preference: for a user who has not bought prime, any change is refused and the prime
     * screen opens instead; a prime user's change goes on to the preference's own listener.
     */
    public static void setupPrimePreferenceClick(Context context, Preference preference) {
        // The existing listener is captured now, so this must run after the preference's own
        // listener is set; a listener set later replaces the gate.
        Preference.OnPreferenceChangeListener own = preference.getOnPreferenceChangeListener();
        preference.setOnPreferenceChangeListener((pref, value) -> {
            if (!OsUtil.isPrimeUser(context)) {
                Intent intent = new Intent().setClassName(context, PRIME_ACTIVITY);
                // Starting an activity from a context that is not an Activity needs the new task
                // flag.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                // Returning false keeps the stored value unchanged.
                return false;
            }
            return own == null || own.onPreferenceChange(pref, value);
        });
    }

    /** Asks the user to make this launcher the default home app. */
    public static void makeDefaultLauncherPre(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = activity.getSystemService(RoleManager.class);
            // The request dialog is shown only on Android 10 and later when the home role exists
            // and is not yet held; every other case, including already holding it, falls through
            // to the system home settings screen.
            if (roleManager != null && roleManager.isRoleAvailable(RoleManager.ROLE_HOME)
                    && !roleManager.isRoleHeld(RoleManager.ROLE_HOME)) {
                activity.startActivityForResult(roleManager.createRequestRoleIntent(RoleManager.ROLE_HOME), REQUEST_DEFAULT_LAUNCHER);
                return;
            }
        }
        try {
            activity.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Whether this launcher is the home app that the Home key opens. */
    public static boolean isDefaultKKLauncher(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // With no default home app chosen, the resolved activity is the system chooser from
        // another package, so this returns false.
        ResolveInfo info = context.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && info.activityInfo != null
                && context.getPackageName().equals(info.activityInfo.packageName);
    }
}
