package com.welrovan.sidebar;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.provider.MediaStore;
import android.widget.Toast;

import com.welrovan.oreo.R;

import window.WindowUtils;

/**
 * A toolbox entry of the sidebar: its text and top drawable are the tool's label and icon. The
 * statics are the tools' actions.
 */
public class BubbleTextView extends android.widget.TextView {
    private static boolean sTorchOn;

    public Context context;

    public BubbleTextView(Context context) {
        super(context);
        this.context = context;
    }

    /** Turns the torch of the first camera with a flash on or off. */
    public static void toggleFlashlight(Context context) throws CameraAccessException {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        for (String id : manager.getCameraIdList()) {
            Boolean flash = manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            if (Boolean.TRUE.equals(flash)) {
                manager.setTorchMode(id, !sTorchOn);
                sTorchOn = !sTorchOn;
                return;
            }
        }
    }

    /** Locks the screen now; needs the app to be a device administrator. */
    public static void lockScreen(Context context) {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        try {
            dpm.lockNow();
        } catch (SecurityException e) {
            Toast.makeText(context, R.string.unsupport, Toast.LENGTH_SHORT).show();
        }
    }

    /** Opens the camera. */
    public static void onToolClick(Context context) {
        if (!WindowUtils.startActivitySafely(context, new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA))) {
            Toast.makeText(context, R.string.unsupport, Toast.LENGTH_SHORT).show();
        }
    }
}
