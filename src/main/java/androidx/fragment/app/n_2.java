package androidx.fragment.app;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.android.customization.model.color.ColorCustomizationManager;

import java.util.ArrayList;

import app.callbacks.RequestManagerFactory;
import app.iconpicker2.IconPackSection;
import v4.MemoryErrorListener;

/**
 * A task chosen by kind (a project class under a library package name).
 * 2: the colour manager (a) applies the chosen colour options (b); c is told the result.
 * 10: the bitmap (a) is cut to the rectangle (b) and handed to the listener (c).
 * 12: the icon-pack section (a) shows the fetched packs (c) after its default pack, in the new
 * list (b), and its pages are rebound.
 */
public final class n_2 implements Runnable {
    public final Object a;
    public final int kind;
    public final Object b;
    public final Object c;

    public n_2(Object a, int kind, Object b, Object c) {
        this.a = a;
        this.kind = kind;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((ColorCustomizationManager) a).saveShapes((ArrayList) b, (RequestManagerFactory) c);
                return;
            case 10: {
                Bitmap bitmap = (Bitmap) a;
                Rect rect = new Rect((Rect) b);
                if (!rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
                    ((MemoryErrorListener) c).onDone(null);
                    return;
                }
                ((MemoryErrorListener) c).onDone(Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height()));
                return;
            }
            case 12: {
                IconPackSection section = (IconPackSection) a;
                ArrayList options = (ArrayList) b;
                if (!section.options.isEmpty()) {
                    options.add(section.options.get(0));
                }
                options.addAll((ArrayList) c);
                section.options.clear();
                section.options.addAll(options);
                if (section.pagerAdapter != null) {
                    section.pagerAdapter.notifyDataSetChanged();
                }
                return;
            }
            default:
                return;
        }
    }
}
