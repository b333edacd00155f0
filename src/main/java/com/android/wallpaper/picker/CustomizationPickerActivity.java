/*
 * Hosts the icon customization fragment in an activity with transparent system bars and a fixed
 * font scale, and tracks connectivity for its NetworkStateListener. onCreate fetches or creates
 * the connectivity object shared through PickerInjector and records the current state. onStart
 * adds this activity's listener to that object's list and registers a CONNECTIVITY_CHANGE receiver
 * if none exists. onStop removes the listener and unregisters the receiver once the list is empty,
 * so onStart and onStop must stay paired. On first creation it also records a first-launch date
 * and a launch count in shared preferences.
 */
package com.android.wallpaper.picker;

import a5.ActivityCallbacks;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.slidingpanelayout.widget.d_2;

import constraints.TrackerReceiver;

import com.android.wallpaper.widget.BottomActionBar;
import com.welrovan.oreo.R;

import helper.ActivityHelper;

import app.injector.PickerInjector;

import app.widget.CompatHelper;

import androidx.core.content.ContextCompat;

import java.util.TimeZone;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import window.WindowUtils;

import app.wallpaper.picker.PickerListener;

import v4.Digits;

import app.iconpicker.BackHandler;
import app.iconpicker.IconCustomizationFragment;
import app.iconpicker.NetworkObserver;
import app.iconpicker.NetworkStateListener;

public class CustomizationPickerActivity extends AppCompatActivity implements NetworkObserver, ActivityCallbacks, PickerListener {
    public static final int DEFAULT_VALUE;
    public NetworkStateListener connectivityListener;
    public BottomActionBar bottomActionBar;
    /**
     * 1 if the active network was connected when onCreate ran, else 0.
     */
    public int networkConnected;
    public d_2 networkState;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void attachBaseContext(Context context) {
        // fontScale is forced to 1.0 on the incoming context's resources before
        // super.attachBaseContext, so the activity's text ignores the system font size setting.
        Configuration configuration = context.getResources().getConfiguration();
        if (configuration != null) {
            if (WindowUtils.isEdgeToEdge) {
                CompatHelper.resetFontWeightAdjustment(configuration);
            }
            configuration.fontScale = 1.0f;
        }
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        super.attachBaseContext(context);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        boolean z = false;
        // The setting defaults to 1 when absent, so only an explicit 0 (setup not finished) takes
        // the cancel path.
        if (Settings.Secure.getInt(getContentResolver(), "user_setup_complete", 1) == 0) {
            z = true;
        }
        // Every result, whatever its request or result code, ends this activity; 0 and -1 are
        // RESULT_CANCELED and RESULT_OK.
        if (z) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            setResult(0);
            finish();
            return;
        }
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setResult(-1);
        finish();
        Intent intent2 = new Intent("android.intent.action.MAIN");
        intent2.addCategory("android.intent.category.HOME");
        // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK (0x10000000 | 0x8000), so
        // home starts in a fresh task.
        intent2.setFlags(268468224);
        startActivity(intent2);
    }

    @Override
    public final void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The fragment in the container hears the back press first. The back stack is then popped,
        // and only if nothing was popped does the activity try to move its task to the background.
        if (fragment instanceof BackHandler) {
            ((BackHandler) fragment).handleBackPress();
        }
        if (getSupportFragmentManager().popBackStackImmediate()) {
            return;
        }
        // With false, the task moves back only if this activity is its root; otherwise the default
        // handling below finishes the activity.
        if (moveTaskToBack(false)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        PickerInjector instance = PickerInjector.getInstance();
        d_2 networkMonitor;
        // Lazily creates the shared network monitor
        synchronized (instance) {
            // Locking the injector keeps two activities that reach this check together from each
            // creating a monitor; the monitor stores the application context and
            // ConnectivityManager rather than this activity.
            if (instance.networkMonitor == null) {
                Context applicationContext = getApplicationContext();
                d_2 newMonitor = new d_2();
                Context appContext = applicationContext.getApplicationContext();
                newMonitor.a = appContext;
                newMonitor.b = (ConnectivityManager) appContext.getSystemService("connectivity");
                newMonitor.d = new ArrayList<>();
                instance.networkMonitor = newMonitor;
            }
            networkMonitor = (d_2) instance.networkMonitor;
        }
        this.networkState = networkMonitor;
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) networkMonitor.b).getActiveNetworkInfo();
        this.networkConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected() ? 1 : 0;
        ActivityHelper.setup(this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_customization_picker);
        this.bottomActionBar = (BottomActionBar) findViewById(R.id.bottom_actionbar);
        WindowUtils.setTransparentStatusBar(getWindow());
        WindowUtils.setTransparentNavigationBar(getWindow());
        // Only an empty container runs this block. After recreation the FragmentManager restores
        // the fragment, so the counters and the fragment are not added again.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            SharedPreferences sharedPreferences = instance.getPreferences(this).prefs;
            // The date is written once, as an eight-digit year-month-day int in UTC; Locale.US
            // keeps the digits ASCII so parseInt accepts them.
            if (sharedPreferences.getInt("first_launch_date_since_setup", 0) == 0) {
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                Locale locale = Locale.US;
                sharedPreferences.edit().putInt("first_launch_date_since_setup", Integer.parseInt(new SimpleDateFormat("yyyyMMdd", locale).format(calendar.getTime()))).apply();
            }
            int i2 = sharedPreferences.getInt("app_launch_count", 0);
            // Capping at Integer.MAX_VALUE stops the count wrapping to a negative number.
            if (i2 < Integer.MAX_VALUE) {
                sharedPreferences.edit().putInt("app_launch_count", i2 + 1).apply();
            }
            IconCustomizationFragment iconCustomizationFragment = new IconCustomizationFragment();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, iconCustomizationFragment, null);
            transaction.commit();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A non-null listener means onStart already ran without a matching onStop, so nothing is
        // added twice.
        if (this.connectivityListener == null) {
            NetworkStateListener networkStateListener = new NetworkStateListener(this);
            this.connectivityListener = networkStateListener;
            d_2 networkMonitor = this.networkState;
            TrackerReceiver trackerReceiver = (TrackerReceiver) networkMonitor.c;
            ArrayList arrayList = (ArrayList) networkMonitor.d;
            // The receiver is shared: the first listener registers it, and later ones only join
            // the list.
            if (trackerReceiver == null) {
                networkMonitor.c = new TrackerReceiver(networkMonitor, 4);
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                if (!arrayList.contains(networkStateListener)) {
                    arrayList.add(networkStateListener);
                }
                TrackerReceiver trackerReceiver2 = (TrackerReceiver) networkMonitor.c;
                // Flag 4 is ContextCompat.RECEIVER_NOT_EXPORTED, so other apps cannot send to the
                // receiver while system broadcasts still arrive.
                ContextCompat.registerReceiver((Context) networkMonitor.a, trackerReceiver2, intentFilter, 4);
            } else if (!arrayList.contains(networkStateListener)) {
                arrayList.add(networkStateListener);
            }
        }
    }

    @Override
    public final void onStop() {
        NetworkStateListener networkStateListener = this.connectivityListener;
        if (networkStateListener != null) {
            d_2 networkMonitor = this.networkState;
            ArrayList arrayList = (ArrayList) networkMonitor.d;
            arrayList.remove(networkStateListener);
            // Only the last listener to leave unregisters the receiver and clears it, so the next
            // onStart registers a fresh one.
            if (arrayList.isEmpty()) {
                TrackerReceiver trackerReceiver = (TrackerReceiver) networkMonitor.c;
                if (trackerReceiver != null) {
                    ((Context) networkMonitor.a).unregisterReceiver(trackerReceiver);
                    networkMonitor.c = null;
                }
            }
            // Clearing the field lets the next onStart create and add a new listener.
            this.connectivityListener = null;
        }
        super.onStop();
    }
}
