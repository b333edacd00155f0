/*
 * Carries an item's placement plus one pending payload, so the request can be written to a Parcel
 * and rebuilt later. The payload is either a widget id with its provider info or a request code
 * with an intent. The tag mObjectType decides which getters answer: the widget getters return
 * values only for TYPE_APP_WIDGET, the intent getters only for TYPE_INTENT, and otherwise they
 * return null or 0. writeToParcel and CREATOR share one fixed field order.
 */
package com.torrovex.launcher.util;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.torrovex.launcher.ItemInfo;

/**
 * Where an item goes while the launcher waits for another activity's result (binding or
 * configuring a widget, picking a shortcut). It is kept in the saved state across recreation.
 */
public class PendingRequestArgs extends ItemInfo implements Parcelable {
    /**
     * These tag values are written into the parcel, and CREATOR reads the tag to choose the
     * payload parser, so both sides must use the same numbers.
     */
    private static final int TYPE_NONE = 0;
    private static final int TYPE_INTENT = 1;
    private static final int TYPE_APP_WIDGET = 2;

    /**
     * Holds the widget id for TYPE_APP_WIDGET, the request code for TYPE_INTENT, and 0 for
     * TYPE_NONE.
     */
    private final int mArg1;
    private final int mObjectType;
    private final Parcelable mObject;

    /**
     * A plain placement with no payload: every getter then returns null or 0.
     */
    public PendingRequestArgs(ItemInfo info) {
        mArg1 = 0;
        mObjectType = TYPE_NONE;
        mObject = null;
        copyFrom(info);
    }

    private PendingRequestArgs(int arg1, int objectType, Parcelable object) {
        mArg1 = arg1;
        mObjectType = objectType;
        mObject = object;
    }

    /**
     * The placement is copied after construction because the private constructor takes only the
     * payload fields.
     */
    public static PendingRequestArgs forWidgetInfo(int appWidgetId, AppWidgetProviderInfo widgetInfo, ItemInfo info) {
        PendingRequestArgs args = new PendingRequestArgs(appWidgetId, TYPE_APP_WIDGET, widgetInfo);
        args.copyFrom(info);
        return args;
    }

    public static PendingRequestArgs forIntent(int requestCode, Intent intent, ItemInfo info) {
        PendingRequestArgs args = new PendingRequestArgs(requestCode, TYPE_INTENT, intent);
        args.copyFrom(info);
        return args;
    }

    public AppWidgetProviderInfo getWidgetProvider() {
        return mObjectType == TYPE_APP_WIDGET ? (AppWidgetProviderInfo) mObject : null;
    }

    public int getWidgetId() {
        return mObjectType == TYPE_APP_WIDGET ? mArg1 : 0;
    }

    public Intent getPendingIntent() {
        return mObjectType == TYPE_INTENT ? (Intent) mObject : null;
    }

    public int getRequestCode() {
        return mObjectType == TYPE_INTENT ? mArg1 : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel reads in exactly this order and with these widths; reading one long as
        // an int would shift every later value.
        dest.writeInt(itemType);
        dest.writeLong(container);
        dest.writeLong(screenId);
        dest.writeInt(cellX);
        dest.writeInt(cellY);
        dest.writeInt(spanX);
        dest.writeInt(spanY);
        dest.writeInt(mArg1);
        dest.writeInt(mObjectType);
        // Nothing is written for TYPE_NONE, and the reader builds no object for that tag, so the
        // stream stays aligned.
        if (mObject != null) {
            mObject.writeToParcel(dest, flags);
        }
    }

    public static final Parcelable.Creator<PendingRequestArgs> CREATOR = new Parcelable.Creator<PendingRequestArgs>() {
        @Override
        public PendingRequestArgs createFromParcel(Parcel in) {
            int itemType = in.readInt();
            long container = in.readLong();
            long screenId = in.readLong();
            int cellX = in.readInt();
            int cellY = in.readInt();
            int spanX = in.readInt();
            int spanY = in.readInt();
            int arg1 = in.readInt();
            int objectType = in.readInt();
            // The tag picks the creator that parses the payload bytes; an unknown tag yields a
            // null payload.
            Parcelable object = objectType == TYPE_APP_WIDGET ? AppWidgetProviderInfo.CREATOR.createFromParcel(in)
                    : objectType == TYPE_INTENT ? Intent.CREATOR.createFromParcel(in) : null;
            // The placement fields are assigned one by one after construction, mirroring the write
            // order above.
            PendingRequestArgs args = new PendingRequestArgs(arg1, objectType, object);
            args.itemType = itemType;
            args.container = container;
            args.screenId = screenId;
            args.cellX = cellX;
            args.cellY = cellY;
            args.spanX = spanX;
            args.spanY = spanY;
            return args;
        }

        @Override
        public PendingRequestArgs[] newArray(int size) {
            return new PendingRequestArgs[size];
        }
    };
}
