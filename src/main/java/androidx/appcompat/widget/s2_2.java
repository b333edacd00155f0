package androidx.appcompat.widget;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.welrovan.theme.store.WallpaperLocalView;
import com.welrovan.theme.store.WallpaperSetActivity;

import java.io.File;

/**
 * An item-click listener chosen by kind (a project class under a library package name). Kind 1:
 * the local wallpaper grid; item 0 picks an image from the gallery (the result comes back to
 * WallpaperLocalView.onActivityResult, request 1), item n opens wallpaper n-1 in the set screen.
 */
public final class s2_2 implements AdapterView.OnItemClickListener {
    public final Object target;
    public final int kind;

    public s2_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (kind != 1) {
            return;
        }
        WallpaperLocalView localView = (WallpaperLocalView) target;
        if (position == 0) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            localView.activity.startActivityForResult(pick, 1);
        } else {
            Intent intent = new Intent(localView.activity, WallpaperSetActivity.class);
            intent.setData(Uri.fromFile(new File((String) localView.wallpapers.get(position - 1))));
            localView.activity.startActivityForResult(intent, 1);
        }
    }
}
