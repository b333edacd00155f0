package com.torrovex.launcher.folder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;

import com.torrovex.launcher.BubbleTextView;
import com.torrovex.launcher.FolderInfo;
import com.torrovex.launcher.ShortcutInfo;

/**
 * A folder on the workspace or in the dock: a round plate with the first four items' icons on it,
 * and the folder's name under it. It follows changes of its {@link FolderInfo}.
 */
public class FolderIcon extends BubbleTextView implements FolderInfo.FolderListener {
    private static final int PREVIEW_COUNT = 4;

    private FolderInfo mInfo;

    public FolderIcon(Context context) {
        super(context);
    }

    public static FolderIcon fromXml(ViewGroup group, FolderInfo folderInfo) {
        FolderIcon icon = new FolderIcon(group.getContext());
        icon.mInfo = folderInfo;
        icon.setTag(folderInfo);
        folderInfo.addListener(icon);
        icon.updatePreview();
        return icon;
    }

    public FolderInfo getFolderInfo() {
        return mInfo;
    }

    /** Draws the plate and the first items' icons on a 2x2 grid. */
    void updatePreview() {
        int size = getIconSize();
        Bitmap preview = Bitmap.createBitmap(Math.max(1, size), Math.max(1, size), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(preview);
        Paint plate = new Paint(Paint.ANTI_ALIAS_FLAG);
        plate.setColor(0x99FFFFFF);
        canvas.drawOval(new RectF(0, 0, size, size), plate);
        float cell = size * 0.3f;
        float pad = (size - cell * 2) / 3f;
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        int count = Math.min(PREVIEW_COUNT, mInfo.contents.size());
        for (int i = 0; i < count; i++) {
            ShortcutInfo item = mInfo.contents.get(i);
            if (item.iconBitmap == null) {
                continue;
            }
            float left = pad + (i % 2) * (cell + pad);
            float top = pad + (i / 2) * (cell + pad);
            canvas.drawBitmap(item.iconBitmap, null, new RectF(left, top, left + cell, top + cell), paint);
        }
        setIcon(new BitmapDrawable(getResources(), preview));
        setText(mInfo.title);
        setContentDescription(mInfo.title);
    }

    @Override
    public void onAdd(ShortcutInfo item, boolean animate) {
        updatePreview();
    }

    @Override
    public void onRemove(ShortcutInfo item) {
        updatePreview();
    }

    @Override
    public void onTitleChanged(CharSequence title) {
        updatePreview();
    }

    @Override
    public void onItemsChanged(boolean animate) {
        updatePreview();
    }
}
