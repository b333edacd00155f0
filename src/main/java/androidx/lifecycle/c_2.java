package androidx.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.galnerel.edit.studio.MainActivity;

/**
 * A UI-thread step of the app, kind picks which: 27 the icon editor saved pack b (a = the editor),
 * 28 the editor's preview shows the rendered icon b (a = the editor).
 */
public final class c_2 implements Runnable {
    private final int kind;
    private final Object a;
    private final Object b;

    public c_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        switch (kind) {
            case 27:
                Toast.makeText((Context) a, "Saved " + b, Toast.LENGTH_SHORT).show();
                break;
            case 28:
                ((MainActivity) a).getBinding().previewImage.setImageBitmap((Bitmap) b);
                break;
            default:
                break;
        }
    }
}
