package com.torrovex.launcher;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** An icon on the workspace, in the dock or in a folder: an app's launch intent or a shortcut. */
public class ShortcutInfo extends ItemInfo {
    public Intent intent;
    public Bitmap iconBitmap;
    /**
     * The itemType the row had before a custom icon turned it into a shortcut (the loader reads it
     * from the appWidgetId column of such a row); -1 when none was recorded.
     */
    public int mDefaultItemType = -1;
    /** True when the icon was set by the user, so it is stored in the row instead of the cache. */
    public boolean customIcon;

    public ShortcutInfo() {
        itemType = ITEM_TYPE_SHORTCUT;
    }

    public ShortcutInfo(ShortcutInfo info) {
        super(info);
        title = info.title;
        intent = info.intent == null ? null : new Intent(info.intent);
        iconBitmap = info.iconBitmap;
        mDefaultItemType = info.mDefaultItemType;
        customIcon = info.customIcon;
    }

    /** The workspace icon of a drawer app. */
    public ShortcutInfo(AppInfo info) {
        super(info);
        title = info.title;
        intent = new Intent(info.intent);
        iconBitmap = info.iconBitmap;
        itemType = ITEM_TYPE_APPLICATION;
        container = NO_ID;
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    @Override
    public void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put("title", title == null ? null : title.toString());
        values.put("intent", intent == null ? null : intent.toUri(0));
        if (customIcon || itemType == ITEM_TYPE_SHORTCUT) {
            values.put("icon", flattenBitmap(iconBitmap));
        }
    }

    static byte[] flattenBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(bitmap.getWidth() * bitmap.getHeight() * 4);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
