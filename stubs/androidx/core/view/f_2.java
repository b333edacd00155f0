package androidx.core.view;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Stand-in for androidx.core's private ContentInfoCompat.Compat interface under its shrunk name
 * (the project's merged dispatchers implement it): clip, source, wrapped ContentInfo, flags.
 */
public interface f_2 {
    ClipData a();

    int d();

    ContentInfo e();

    int f();
}
