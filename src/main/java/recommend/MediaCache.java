package recommend;

import android.content.Context;
import android.text.TextUtils;

import app.util.AssetUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * The recommended apps known now and their cached media: each app's files sit in
 * "<storage>/zmob_cache/<package>/", its logo as logo.png and its media (png, gif or video) beside it.
 */
public final class MediaCache {
    public static final ArrayList<RecommendData> items = new ArrayList<>();

    /** The cached media file of a recommended app, or null when none is cached. */
    public static File getMediaFile(Context context, String packageName) {
        String storage = AssetUtils.getStoragePath(context);
        if (TextUtils.isEmpty(storage) || TextUtils.isEmpty(packageName)) {
            return null;
        }
        File[] files = new File(new File(storage, "zmob_cache"), packageName).listFiles();
        if (files == null) {
            return null;
        }
        for (File file : files) {
            if (file.isFile() && !file.getName().equals("logo.png")) {
                return file;
            }
        }
        return null;
    }
}
