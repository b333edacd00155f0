package app.util;

import android.content.Context;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** File copying and zip extraction for bundled and downloaded resources. */
public final class AssetUtils {
    public static final String TAG = "AssetUtils";

    private AssetUtils() {
    }

    /** The app's external files folder, or "" when shared storage is unavailable. */
    public static String getStoragePath(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir == null ? "" : dir.getAbsolutePath();
    }

    /** Copies a file, creating the target's folder. */
    public static void copy(File source, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
    }

    /** Copies a picked document (a pack zip in the shared icon_studio folder) to the cache file. */
    public static void extractAsset(Context context, DocumentFile asset, File cacheFile) throws IOException {
        File parent = cacheFile.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = context.getContentResolver().openInputStream(asset.getUri());
             OutputStream out = new FileOutputStream(cacheFile)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
    }

    /** Unpacks the cached zip into its folder at targetPath, whose presence marks it done. */
    public static void markCached(File cacheFile, String targetPath) throws IOException {
        unzip(cacheFile, targetPath);
    }

    /** Unpacks the zip into the folder; entries that would leave the folder are skipped. */
    public static void unzip(File zip, String destPath) throws IOException {
        File dest = new File(destPath);
        dest.mkdirs();
        String root = dest.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            byte[] buf = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        os.write(buf, 0, n);
                    }
                }
            }
        }
    }
}
