package com.welrovan.editlib;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.torrovex.launcher.LauncherApplication;

import java.io.File;

/**
 * The icon-edit screen. Only what present callers use is here: the base folder of its saved
 * files (IconCache2 keeps changed icons under it in ".changeicon").
 */
public class EditInfoActivity extends Activity {

    /** Whether the screen's option switch is on. */
    public boolean optionChecked;

    /** Where the crop of a picked image is written. */
    public String outputPath;

    /** The image picked to crop into the icon. */
    public Uri pickedUri;

    /** The folder picked images are cropped into. */
    public static String getSaveDirPath() {
        return getBaseDir() + "/.editicon";
    }

    /** The app's external files folder, or its internal one when shared storage is unavailable. */
    public static String getBaseDir() {
        Context context = LauncherApplication.getContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) dir = context.getFilesDir();
        return dir.getAbsolutePath();
    }
}
