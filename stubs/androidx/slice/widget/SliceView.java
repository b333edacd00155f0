package androidx.slice.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import iconconfig.ContentSnapshot;
import slicewidget.SliceRenderer;

/**
 * Stand-in for androidx.slice's SliceView as the project's merged dispatchers see it under shrunk
 * member names (androidx.slice is not served here): b its renderer, e the shown content, a_5 the
 * display policy, d its handler.
 */
public class SliceView extends FrameLayout {
    public SliceRenderer b;
    public ContentSnapshot e;
    public SliceRenderer.Policy a_5;
    public final Handler d = new Handler(Looper.getMainLooper());

    public SliceView(Context context) {
        super(context);
        this.b = new SliceRenderer(context);
    }
}
