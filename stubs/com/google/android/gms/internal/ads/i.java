/*
 * Stand-in for the permission helpers of the Google Mobile Ads SDK that the app calls under their
 * shrunk names (calendar access of the calendar widget): a check and a request, through androidx.
 */
package com.google.android.gms.internal.ads;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class i {
    private i() {
    }

    /** 0 when calendar reading is granted. */
    public static int a(final Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR);
    }

    public static void p(final Activity activity, final String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, 0);
    }
}
