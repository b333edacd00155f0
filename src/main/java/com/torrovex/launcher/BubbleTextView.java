package com.torrovex.launcher;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.torrovex.launcher.notification.NotificationListener;
import com.torrovex.launcher.setting.LauncherPrefs;
import com.torrovex.launcher.util.PackageUserKey;
import com.welrovan.oreo.R;

/** An app icon with its label under it, as shown on the workspace, the dock and in all apps. */
public class BubbleTextView extends TextView {
    /** Label colour for dimmed text, picked against the wallpaper (Launcher$22). */
    public static int dimmedColor = -16535553;
    /** Highlight colour of the fast-scroll ruler. */
    public static int rulerViewHighColor = -16535553;

    private static final int ICON_SIZE_DP = 52;
    private static final int TEXT_SIZE_SP = 12;
    /** Where an icon is shown: each place takes its own icon layout settings (applyIconLayout). */
    public static final int DISPLAY_WORKSPACE = 0;
    public static final int DISPLAY_HOTSEAT = 1;
    public static final int DISPLAY_ALL_APPS = 2;
    public static final int DISPLAY_FOLDER = 3;
    /** The welcome guide's dock shape sets ("pref_dock_shape" 0 and 1): the dock icons take them in turn. */
    private static final int[][] DOCK_SHAPES = {
        {R.drawable.ic_adaptive_shape_teardrop, R.drawable.ic_adaptive_shape_heart,
                R.drawable.ic_adaptive_shape_12, R.drawable.ic_adaptive_shape_8},
        {R.drawable.ic_adaptive_shape_15, R.drawable.ic_adaptive_shape_heart,
                R.drawable.ic_adaptive_shape_circle, R.drawable.ic_adaptive_shape_flower_6}};

    private Drawable mIcon;
    private float mIconScale = 1f;
    private boolean mShadow = true;
    private boolean mTextVisible = true;
    private CharSequence mLabel;
    private boolean mLongPressPending;
    private boolean mHasPerformedLongPress;
    /** Notification count shown on the icon's corner; 0 shows none. */
    private int mBadgeCount;
    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        setTextColor(Color.WHITE);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setCompoundDrawablePadding((int) (4 * getResources().getDisplayMetrics().density));
        setPadding(0, (int) (8 * getResources().getDisplayMetrics().density), 0, 0);
        setShadow(true);
        setFocusable(true);
        setDefaultFocusHighlightEnabled(false);
    }

    public void applyFromShortcutInfo(ShortcutInfo info, boolean promiseStateChanged) {
        applyIconAndLabel(info.iconBitmap, info.title);
        setTag(info);
        applyBadgeState(info);
        if (promiseStateChanged) {
            invalidate();
        }
    }

    public void applyFromApplicationInfo(AppInfo info) {
        applyIconAndLabel(info.iconBitmap, info.title);
        setTag(info);
        applyBadgeState(info);
    }

    protected void applyIconAndLabel(Bitmap bitmap, CharSequence title) {
        setIcon(bitmap == null ? null : new BitmapDrawable(getResources(), bitmap));
        mLabel = title;
        setText(mTextVisible ? title : "");
        setContentDescription(title);
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public void setIcon(Drawable icon) {
        mIcon = icon;
        if (icon != null) {
            int size = getIconSize();
            icon.setBounds(0, 0, size, size);
        }
        setCompoundDrawables(null, icon, null, null);
    }

    public int getIconSize() {
        return (int) (ICON_SIZE_DP * mIconScale * getResources().getDisplayMetrics().density);
    }

    public void updateIconScale(float scale) {
        mIconScale = scale;
        setIcon(mIcon);
    }

    public void setShadow(boolean shadow) {
        mShadow = shadow;
        if (shadow) {
            setShadowLayer(4f, 0f, 1f, 0x88000000);
        } else {
            setShadowLayer(0f, 0f, 0f, 0);
        }
    }

    public boolean hasShadow() {
        return mShadow;
    }

    public void setTextVisibility(boolean visible) {
        mTextVisible = visible;
        if (mLabel == null) {
            mLabel = getText();
        }
        setText(visible ? mLabel : "");
    }

    /**
     * Applies the icon layout settings that IconLayoutActivity saves: the drawer's in all apps,
     * the desktop's elsewhere. Dock labels show only when the dock setting asks for them, and dock
     * apps take the dock shape; folder items keep the label colour and shadow of the open folder.
     */
    public void applyIconLayout(int display) {
        Context context = getContext();
        if (getTag() instanceof ShortcutInfo && ((ShortcutInfo) getTag()).iconBitmap != null) {
            ShortcutInfo info = (ShortcutInfo) getTag();
            int shape = LauncherPrefs.getIntCustomDefault(context, -1, LauncherPrefs.KEY_DOCK_SHAPE);
            setIcon(display == DISPLAY_HOTSEAT && shape >= 0 && shape < DOCK_SHAPES.length
                    ? shapedIcon(info.iconBitmap, DOCK_SHAPES[shape][info.cellX % 4])
                    : new BitmapDrawable(getResources(), info.iconBitmap));
        }
        String prefix = display == DISPLAY_ALL_APPS ? "ui_drawer_" : "ui_desktop_";
        updateIconScale(LauncherPrefs.getFloatCustomDefault(context, prefix + "icon_scale"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP * LauncherPrefs.getFloatCustomDefault(context, prefix + "text_size"));
        setSingleLine(LauncherPrefs.getBooleanCustomDefault(context, prefix + "text_single_lines", true));
        setTextVisibility(display == DISPLAY_HOTSEAT
                ? LauncherPrefs.getBooleanCustomDefault(context, "pref_dock_show_label", false)
                : LauncherPrefs.getBooleanCustomDefault(context, prefix + "text_visible", true));
        if (display == DISPLAY_FOLDER) {
            return;
        }
        setShadow(LauncherPrefs.getBooleanCustomDefault(context, prefix + "text_shadow", false));
        setTextColor(display == DISPLAY_ALL_APPS
                ? LauncherPrefs.getInt(context, R.color.allapps_icon_text_color, "ui_drawer_color")
                : LauncherPrefs.getInt(context, R.color.workspace_icon_text_color, "ui_desktop_text_color_dark"));
    }

    /** The icon cut to a shape: only where the shape drawable is drawn does the icon stay. */
    private Drawable shapedIcon(Bitmap icon, int shapeRes) {
        Bitmap shaped = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shaped);
        Drawable shape = getContext().getDrawable(shapeRes);
        shape.setBounds(0, 0, icon.getWidth(), icon.getHeight());
        shape.draw(canvas);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(icon, 0, 0, paint);
        return new BitmapDrawable(getResources(), shaped);
    }

    /** The icon is fetched again from the cache (after an icon pack or shape change). */
    public static void reapplyIcon(BubbleTextView view, IconCache iconCache) {
        if (view == null || iconCache == null || !(view.getTag() instanceof ItemInfo)) {
            return;
        }
        ItemInfo info = (ItemInfo) view.getTag();
        if (info.getIntent() == null) {
            return;
        }
        Bitmap icon = iconCache.getIcon(info.getIntent(), info.user);
        if (info instanceof ShortcutInfo && !((ShortcutInfo) info).customIcon) {
            ((ShortcutInfo) info).iconBitmap = icon;
        } else if (info instanceof AppInfo) {
            ((AppInfo) info).iconBitmap = icon;
        } else {
            return;
        }
        view.setIcon(new BitmapDrawable(view.getResources(), icon));
    }

    /**
     * Shows the item's notification count as a badge (the folder icon shows its items' sum); the
     * dock's phone icon (a tel: uri, no app) shows the default missed-call app's.
     */
    public void applyBadgeState(ItemInfo info) {
        PackageUserKey key = new PackageUserKey(null);
        Intent intent = info.getIntent();
        String[] missedCallApp = BadgeRefreshTask.missedCallApp(getContext());
        if (info.getTargetComponent() == null && intent != null && "tel".equals(intent.getScheme()) && missedCallApp.length >= 2) {
            key.mPackageName = missedCallApp[0];
            key.mUser = info.user;
        } else if (!key.updateFromItemInfo(info)) {
            setBadgeCount(0);
            return;
        }
        setBadgeCount(getShownBadgeCount(getContext(), key));
    }

    /** The app's notification count, where the badge settings show its badge ("pref_show_badge_app"), else 0. */
    public static int getShownBadgeCount(Context context, PackageUserKey key) {
        String shown = LauncherPrefs.getStringCustomDefault(context, "pref_show_badge_app", "");
        return (";" + shown).contains(";" + key.mPackageName + ";") ? NotificationListener.getBadgeCount(key) : 0;
    }

    public void setBadgeCount(int count) {
        if (mBadgeCount != count) {
            mBadgeCount = count;
            invalidate();
        }
    }

    public int getBadgeCount() {
        return mBadgeCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBadgeCount <= 0 || mIcon == null) {
            return;
        }
        // Corner, colour and size come from the badge settings (top right, red, middle size by default).
        int position = LauncherPrefs.getIntCustomDefault(getContext(), 1, "pref_badge_position");
        int sizeCode = LauncherPrefs.getIntCustomDefault(getContext(), 1, "pref_badge_size");
        int color = LauncherPrefs.getIntCustomDefault(getContext(), 0xFFF44336, "pref_badge_color");
        float density = getResources().getDisplayMetrics().density;
        float radius = (7 + 2 * sizeCode) * density;
        int iconSize = getIconSize();
        float left = (getWidth() - iconSize) / 2f + getScrollX();
        float top = getPaddingTop() + getScrollY();
        float cx = position == 0 || position == 2 ? left + radius / 2 : left + iconSize - radius / 2;
        float cy = position == 0 || position == 1 ? top + radius / 2 : top + iconSize - radius / 2;
        mBadgePaint.setColor(color);
        canvas.drawCircle(cx, cy, radius, mBadgePaint);
        mBadgePaint.setColor(Color.WHITE);
        mBadgePaint.setTextSize(radius * 1.2f);
        mBadgePaint.setTextAlign(Paint.Align.CENTER);
        String text = mBadgeCount > 99 ? "99+" : String.valueOf(mBadgeCount);
        canvas.drawText(text, cx, cy - (mBadgePaint.descent() + mBadgePaint.ascent()) / 2, mBadgePaint);
    }

    /** Asks for a long press that fires once the icon has been held for the long-press time. */
    public void postLongPressCheck() {
        mLongPressPending = true;
        mHasPerformedLongPress = false;
        postDelayed(() -> runPostedTask(this), ViewConfiguration.getLongPressTimeout());
    }

    @Override
    public void cancelLongPress() {
        super.cancelLongPress();
        mLongPressPending = false;
    }

    /** The posted long-press check: fires once while the icon is still held and attached. */
    public static void runPostedTask(BubbleTextView view) {
        if (view.mLongPressPending && view.getParent() != null && view.hasWindowFocus()
                && !view.mHasPerformedLongPress) {
            view.mLongPressPending = false;
            if (view.performLongClick()) {
                view.setPressed(false);
                view.mHasPerformedLongPress = true;
            }
        }
    }
}
