package rounded.corners.roundcorner;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.dispatch2.ActionReceiver;
import app.iconsettings.ToggleHandler;
import app.overlay.CornerOverlay;
import com.welrovan.oreo.R;

/**
 * The rounded-corner tool: one switch turns the corner overlay on and off (ToggleHandler kind 2,
 * which checks the overlay permission, shows or hides cornerOverlay and writes
 * "pref_enable_corner"). A change is broadcast as "<package>.action_enable_corner", and
 * ActionReceiver kind 4 keeps the switch in step with the preference. enableSwitch and
 * cornerSwitch are the same switch.
 */
public class MainActivity extends AppCompatActivity {
    public Switch enableSwitch;
    public Switch cornerSwitch;
    public CornerOverlay cornerOverlay;
    public ActionReceiver cornerReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cornerOverlay = new CornerOverlay(this);
        boolean enabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_enable_corner", false);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        enableSwitch = cornerSwitch = new Switch(this);
        enableSwitch.setText(R.string.round_corner_enable);
        enableSwitch.setChecked(enabled);
        enableSwitch.setOnCheckedChangeListener(new ToggleHandler(this, 2));
        root.addView(enableSwitch, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView about = new TextView(this);
        about.setText(R.string.about);
        about.setPadding(0, pad, 0, pad);
        about.setOnClickListener(v -> startActivity(new Intent(this, AboutActivity.class)));
        root.addView(about);
        setContentView(root);

        // The overlay comes back on when the tool is opened with the preference on.
        if (enabled && (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this))) {
            cornerOverlay.show();
        }
        cornerReceiver = new ActionReceiver(this, 4);
        IntentFilter filter = new IntentFilter(getPackageName() + ".action_enable_corner");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(cornerReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(cornerReceiver, filter);
        }
    }

    /** Tells the other screens of the tool that the corner setting changed. */
    public void onCornerToggled(boolean enabled) {
        Intent intent = new Intent(getPackageName() + ".action_enable_corner");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(cornerReceiver);
        super.onDestroy();
    }
}
