package com.example.application.usetime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.welrovan.oreo.R;

/**
 * Sends the user to the system's usage-access screen (started by ClickDispatcher2 from the usage
 * statistics screen), with a hint to turn access on for this app, then closes.
 */
public class PermissionHelperActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
            Toast.makeText(this, R.string.usage_access_hint, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // No usage-access screen on this device.
        }
        finish();
    }
}
