package com.torrovex.launcher.locker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torrovex.launcher.setting.LauncherPrefs;
import com.torrovex.launcher.util.OsUtil;
import com.welrovan.oreo.R;

import java.util.List;

/**
 * Sets the app-lock unlock pattern: the user draws a pattern of at least four dots, then draws it
 * again; when both match it is saved under "pref_app_lock_unlock_pattern" (cell numbers, e.g.
 * "0125") and the caller gets RESULT_OK. A mismatch starts over. Started to confirm
 * (EXTRA_CONFIRM), it asks for the saved pattern once and, when it is drawn, unlocks the desktop
 * (or the locked app the launcher waits to start).
 */
public class ChooseLockPattern extends AppCompatActivity implements LockPatternView.OnPatternListener {
    public static final String PREF_UNLOCK_PATTERN = "pref_app_lock_unlock_pattern";
    static final String EXTRA_CONFIRM = "extra_confirm_pattern";
    static final int MIN_DOTS = 4;

    private LockPatternView mPatternView;
    private TextView mHeader;
    private String mFirstPattern;

    public static void startChooseLockActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ChooseLockPattern.class), requestCode);
    }

    public static void startConfirmLockActivity(Activity activity) {
        startConfirmLockActivity(activity, -1);
    }

    /** Asks for the saved pattern; the caller gets RESULT_OK under requestCode once it is drawn. */
    public static void startConfirmLockActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ChooseLockPattern.class).putExtra(EXTRA_CONFIRM, true), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_lock_pattern);
        mHeader = findViewById(R.id.lock_pattern_header);
        mPatternView = findViewById(R.id.lock_pattern_view);
        mPatternView.setOnPatternListener(this);
        mHeader.setText(getIntent().getBooleanExtra(EXTRA_CONFIRM, false) ? R.string.lock_pattern_enter : R.string.lock_pattern_draw);
    }

    @Override
    public void onPatternDetected(List<Integer> pattern) {
        mPatternView.clearPattern();
        if (pattern.size() < MIN_DOTS) {
            mHeader.setText(R.string.lock_pattern_too_short);
            return;
        }
        String drawn = TextUtils.join("", pattern);
        if (getIntent().getBooleanExtra(EXTRA_CONFIRM, false)) {
            if (drawn.equals(LauncherPrefs.getStringCustomDefault(this, PREF_UNLOCK_PATTERN, ""))) {
                OsUtil.onUnlocked();
                setResult(RESULT_OK);
                finish();
            } else {
                mHeader.setText(R.string.lock_pattern_wrong);
            }
        } else if (mFirstPattern == null) {
            mFirstPattern = drawn;
            mHeader.setText(R.string.lock_pattern_confirm);
        } else if (mFirstPattern.equals(drawn)) {
            LauncherPrefs.putString(this, PREF_UNLOCK_PATTERN, drawn);
            setResult(RESULT_OK);
            finish();
        } else {
            mFirstPattern = null;
            mHeader.setText(R.string.lock_pattern_mismatch);
        }
    }
}
