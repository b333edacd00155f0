package app.iconsettings;

import android.content.Context;
import android.net.Uri;

/**
 * Reaches the launcher's customization settings provider: one row per key
 * (content://&lt;package&gt;.customization/&lt;key&gt;), whose "name" or "boolean_value" is updated.
 */
public final class StoreHelper {
    public final Context context;
    public final UriHelper uriHelper;

    public StoreHelper(Context context, int kind) {
        this.context = context;
        this.uriHelper = new UriHelper(context.getPackageName() + ".customization");
    }

    /** Builds the URI of one settings key. */
    public static final class UriHelper {
        public final String authority;

        UriHelper(String authority) {
            this.authority = authority;
        }

        public Uri getUri(String key) {
            return new Uri.Builder().scheme("content").authority(authority).appendPath(key).build();
        }
    }
}
