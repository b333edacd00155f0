package com.torrovex.launcher.locker;

import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

/** Whether the device has a fingerprint sensor and whether any finger is enrolled on it. */
public class FingerprintCore {
    private final FingerprintManagerCompat mManager;

    public FingerprintCore(Context context) {
        mManager = FingerprintManagerCompat.from(context);
    }

    public boolean isSupport() {
        return mManager.isHardwareDetected();
    }

    public boolean isHasEnrolledFingerprints() {
        return mManager.hasEnrolledFingerprints();
    }
}
