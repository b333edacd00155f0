package androidx.lifecycle;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.galnerel.edit.studio.MainActivity;
import com.midelor.freestyle.FreeStyleSelectStyleActivity;
import com.midelor.freestyle.FreeStyleSettingActivity;
import com.midelor.freestyle.bean.FreeStyleItemBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.holder2.ObjectHolder;

/**
 * A step chosen by kind (a project class under a library package name).
 * 21: the free-style picker (a's value) shows the loaded styles b.
 * 25: (in the background) a new system wallpaper b is cached as the app's private
 * "image/wallpaper_cache" file (a the context).
 * 27: the icon editor saved pack b (a the context).
 * 28: the editor's preview shows the rendered icon b (a the editor).
 * Built with a position: the free-style settings screen (a's value) shows the changed item b.
 */
public final class c_2 implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;
    public final int position;

    public c_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
        this.position = -1;
    }

    public c_2(Object a, int position, Object b) {
        this.kind = -1;
        this.a = a;
        this.b = b;
        this.position = position;
    }

    @Override
    public void run() {
        switch (kind) {
            case -1: {
                FreeStyleSettingActivity activity = (FreeStyleSettingActivity) ((ObjectHolder) a).value;
                activity.styleItems.set(position, (FreeStyleItemBean) b);
                activity.adapter.notifyItemChanged(position);
                return;
            }
            case 21: {
                FreeStyleSelectStyleActivity activity = (FreeStyleSelectStyleActivity) ((ObjectHolder) a).value;
                activity.styles.clear();
                activity.styles.addAll((ArrayList) b);
                activity.adapter.notifyDataSetChanged();
                return;
            }
            case 25: {
                File dir = new ContextWrapper((Context) a).getDir("image", Context.MODE_PRIVATE);
                try (FileOutputStream out = new FileOutputStream(new File(dir, "wallpaper_cache"))) {
                    ((Bitmap) b).compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    Log.e("WallpaperCompat", "caching the wallpaper failed", e);
                }
                return;
            }
            case 27:
                Toast.makeText((Context) a, "Saved " + b, Toast.LENGTH_SHORT).show();
                return;
            case 28:
                ((MainActivity) a).getBinding().previewImage.setImageBitmap((Bitmap) b);
                return;
            default:
                return;
        }
    }
}
