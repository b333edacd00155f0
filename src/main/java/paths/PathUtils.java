package paths;

import android.util.Log;

/**
 * String building for file paths and names (parts are joined as given: callers bring their own
 * separators), plus the small hash and raw-JSON hooks filed under this name.
 */
public final class PathUtils {
    private PathUtils() {
    }

    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) {
            sb.append(p);
        }
        return sb.toString();
    }

    /** Appends the parts to the builder and returns it. */
    public static StringBuilder append(StringBuilder builder, Object... parts) {
        for (Object p : parts) {
            builder.append(p);
        }
        return builder;
    }

    /** Finishes a builder with two more parts and returns the text. */
    public static String build(StringBuilder builder, Object part, Object last) {
        return builder.append(part).append(last).toString();
    }

    /** (base + hash of s) * multiplier, the usual 31-based field hash step; null hashes as 0. */
    public static int hash(int base, int multiplier, Object s) {
        return (base + (s == null ? 0 : s.hashCode())) * multiplier;
    }

    /** The raw JSON of a content request; the typed callbacks do the work, this only logs its size. */
    public static void handle(String json) {
        Log.d("PathUtils", "raw json: " + (json == null ? 0 : json.length()) + " chars");
    }
}
