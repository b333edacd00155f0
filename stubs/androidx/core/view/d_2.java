package androidx.core.view;

import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for androidx.core's private ContentInfoCompat builder interface under its shrunk name
 * (the project's merged dispatchers implement it): link uri, extras, flags, then build.
 */
public interface d_2 {
    void d(Uri uri);

    void setExtras(Bundle extras);

    void g(int flags);

    ContentInfoCompat build();
}
