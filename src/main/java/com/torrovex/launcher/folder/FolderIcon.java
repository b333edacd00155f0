package com.torrovex.launcher.folder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.animation.ValueAnimator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.torrovex.launcher.CellLayout;
import com.torrovex.launcher.DeviceProfile;

import com.torrovex.launcher.BubbleTextView;
import com.torrovex.launcher.FolderInfo;
import com.torrovex.launcher.ItemInfo;
import com.torrovex.launcher.ShortcutInfo;
import com.torrovex.launcher.setting.LauncherPrefs;
import com.torrovex.launcher.util.PackageUserKey;
import com.welrovan.oreo.R;

/**
 * A folder on the workspace or in the dock: a plate of the folder style with the first four items' icons on it,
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
        icon.applyIconLayout(folderInfo.container == ItemInfo.CONTAINER_HOTSEAT ? DISPLAY_HOTSEAT : DISPLAY_WORKSPACE);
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
        // The Galaxy Note style is a light rounded square; the round style takes the set colour.
        if (isGalaxyNoteStyle(getContext())) {
            plate.setColor(0x99FFFFFF);
            canvas.drawRoundRect(new RectF(0, 0, size, size), size / 4f, size / 4f, plate);
        } else {
            plate.setColor(getBackgroundColor(getContext()));
            canvas.drawOval(new RectF(0, 0, size, size), plate);
        }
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
        applyIconAndLabel(preview, mInfo.title);
    }

    /** The folder settings ("ui_folder_style"): the Galaxy Note style or the round one. */
    public static boolean isGalaxyNoteStyle(Context context) {
        return "folder_galaxy_note_style".equals(LauncherPrefs.getString(context, R.string.folder_default_style, "ui_folder_style"));
    }

    /** The folder background colour of the round style ("pref_folder_background_color"). */
    public static int getBackgroundColor(Context context) {
        return LauncherPrefs.getInt(context, R.color.folder_background_default, "pref_folder_background_color");
    }

    /** The settings may have changed: the preview is drawn again at the new size and style. */
    @Override
    public void applyIconLayout(int display) {
        super.applyIconLayout(display);
        updatePreview();
    }

    @Override
    public void applyBadgeState(ItemInfo info) {
        updateBadge();
    }

    /** The folder's badge is the sum of its items' notification counts. */
    public void updateBadge() {
        int total = 0;
        PackageUserKey key = new PackageUserKey(null);
        for (ShortcutInfo item : mInfo.contents) {
            if (key.updateFromItemInfo(item)) {
                total += getShownBadgeCount(getContext(), key);
            }
        }
        setBadgeCount(total);
    }

    @Override
    public void onAdd(ShortcutInfo item, boolean animate) {
        updatePreview();
        updateBadge();
    }

    @Override
    public void onRemove(ShortcutInfo item) {
        updatePreview();
        updateBadge();
    }

    @Override
    public void onTitleChanged(CharSequence title) {
        updatePreview();
    }

    @Override
    public void onItemsChanged(boolean animate) {
        updatePreview();
    }

    /**
     * The plate drawn under an icon while another icon hovers over it: it grows to say "drop here
     * for a folder" and shrinks back when the item moves on. Circle by default, or the square or
     * rounded square of the folder preview style.
     */
    public static class PreviewBackground {
        private static final float ACCEPT_SCALE = 1.2f;

        public boolean isClipping = true;
        private Context mContext;
        private boolean mIsSquare;
        private boolean mIsRound;
        private int mPreviewSize;
        private int mOffsetX;
        private int mOffsetY;
        private float mScale = 1f;
        private CellLayout mDrawingDelegate;
        private int mCellX;
        private int mCellY;
        private ValueAnimator mScaleAnimator;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public void setContext(Context context) {
            mContext = context;
        }

        public void setIsSquare(boolean isSquare) {
            mIsSquare = isSquare;
        }

        public void setIsRound(boolean isRound) {
            mIsRound = isRound;
        }

        /** Sizes the plate like a folder icon in a cell availableSpace wide, topPadding from the top. */
        public void setup(DisplayMetrics dm, DeviceProfile grid, View invalidateDelegate, int availableSpace, int topPadding) {
            mPreviewSize = grid.iconSizePx;
            mOffsetX = (availableSpace - mPreviewSize) / 2;
            mOffsetY = topPadding;
        }

        public void animateToAccept(int cellX, int cellY, CellLayout cl) {
            mCellX = cellX;
            mCellY = cellY;
            mDrawingDelegate = cl;
            cl.setFolderBackground(this);
            animateScale(ACCEPT_SCALE, null);
        }

        public void animateToRest() {
            CellLayout cl = mDrawingDelegate;
            animateScale(1f, () -> {
                if (cl != null) {
                    cl.clearFolderBackground(this);
                }
            });
        }

        private void animateScale(float to, Runnable onEnd) {
            if (mScaleAnimator != null) {
                mScaleAnimator.cancel();
            }
            mScaleAnimator = ValueAnimator.ofFloat(mScale, to).setDuration(100);
            mScaleAnimator.addUpdateListener(a -> {
                mScale = (float) a.getAnimatedValue();
                if (mDrawingDelegate != null) {
                    mDrawingDelegate.invalidate();
                }
                if (onEnd != null && a.getAnimatedFraction() >= 1f) {
                    onEnd.run();
                }
            });
            mScaleAnimator.start();
        }

        public void drawBackground(Canvas canvas, int cellLeft, int cellTop) {
            float half = mPreviewSize * mScale / 2f;
            float cx = cellLeft + mOffsetX + mPreviewSize / 2f;
            float cy = cellTop + mOffsetY + mPreviewSize / 2f;
            mPaint.setColor(0x99FFFFFF);
            if (mIsSquare) {
                canvas.drawRect(cx - half, cy - half, cx + half, cy + half, mPaint);
            } else if (mIsRound) {
                float r = half / 3f;
                canvas.drawRoundRect(cx - half, cy - half, cx + half, cy + half, r, r, mPaint);
            } else {
                canvas.drawCircle(cx, cy, half, mPaint);
            }
        }

        public int getCellX() {
            return mCellX;
        }

        public int getCellY() {
            return mCellY;
        }
    }
}
