package com.torrovex.launcher.util;

import android.content.Context;
import android.os.Environment;

import com.torrovex.launcher.LauncherApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** File helpers of the launcher. */
public final class FileUtil {
    private FileUtil() {
    }

    /** The launcher's base folder for its own files: the app's external files dir, else the shared storage root. */
    public static String getBasePath() {
        Context context = LauncherApplication.getContext();
        File dir = context == null ? null : context.getExternalFilesDir(null);
        if (dir == null) {
            dir = Environment.getExternalStorageDirectory();
        }
        return dir.getPath();
    }

    /** The text of an asset file (UTF-8), or null when it can't be read. */
    public static String readAssetFile(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
