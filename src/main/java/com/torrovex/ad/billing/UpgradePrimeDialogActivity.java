package com.torrovex.ad.billing;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import app.dispatch2.ClickDispatcher;
import app.prefs.PrefsRequest;
import com.torrovex.launcher.util.OsUtil;
import com.welrovan.oreo.R;

/**
 * Prime upsell dialog. Prime users, and users who ticked "don't show again" (pref
 * no_show_popup_prime, written by ClickDispatcher's closing kind), never see it. Upgrade opens the
 * prime screen, which alone does the purchase.
 */
public class UpgradePrimeDialogActivity extends AppCompatActivity {
    /** How often the dialog was shown in this process. */
    public static int showCount;

    public CheckBox noShowCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (OsUtil.isPrimeUser(this)
                || PrefsRequest.getInstance(this).getBoolean("launcher_extra_pre_name", "no_show_popup_prime", false)) {
            finish();
            return;
        }
        showCount++;
        setContentView(R.layout.upgrade_prime_dialog);
        noShowCheckBox = findViewById(R.id.no_show_popup_prime);
        findViewById(R.id.upgrade_prime_close).setOnClickListener(new ClickDispatcher(this, 13));
        findViewById(R.id.upgrade_prime_ok).setOnClickListener(v -> {
            Intent intent = new Intent().setClassName(this, "com.torrovex.ad.billing.PrimeActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        });
    }
}
