package androidx.core.view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for androidx.core's pre-API-31 ContentInfoCompat builder under its shrunk name: a the
 * clip, b the source; the rest is collected and handed to the public ContentInfoCompat.Builder.
 */
public class e_2 implements d_2 {
    public ClipData a;
    public int b;
    public int c;
    public Uri d;
    public Bundle e;

    @Override
    public void d(Uri uri) {
        this.d = uri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.e = extras;
    }

    @Override
    public void g(int flags) {
        this.c = flags;
    }

    @Override
    public ContentInfoCompat build() {
        return new ContentInfoCompat.Builder(a, b).setFlags(c).setLinkUri(d).setExtras(e).build();
    }
}
