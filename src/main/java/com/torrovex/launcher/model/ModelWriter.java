/*
 * Records launcher item changes in two places: the in-memory BgDataModel is changed at once on the
 * calling thread, then the favorites table is changed through the content resolver. Inserts and
 * deletes are queued with LauncherModel.runOnWorkerThread, and moves and edits go through
 * LauncherModel.updateItemInDatabaseHelper. Before a store or move, place() sets the container,
 * cell and screen, and addOrMoveItemInDatabase picks insert or update by whether the item already
 * has an id.
 */
package com.torrovex.launcher.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import com.torrovex.launcher.FolderInfo;
import com.torrovex.launcher.ItemInfo;
import com.torrovex.launcher.LauncherModel;
import com.torrovex.launcher.LauncherProvider;
import com.torrovex.launcher.ShortcutInfo;

import java.util.ArrayList;

/**
 * Stores the launcher's changes: each call updates the loaded model at once and writes the
 * favorites table on the loader's worker thread.
 */
public class ModelWriter {
    private final Context mContext;
    public final BgDataModel mBgDataModel;

    public ModelWriter(Context context, BgDataModel dataModel) {
        // The application context is kept, so the writer holds no activity alive.
        mContext = context.getApplicationContext();
        mBgDataModel = dataModel;
    }

    /**
     * Only a dock item given a negative screen gets its cellX as screen; e.g. container HOTSEAT,
     * screenId -1, cellX 3 gives screenId 3, while desktop items keep the screen they are given.
     */
    private void place(ItemInfo item, long container, long screenId, int cellX, int cellY) {
        item.container = container;
        item.cellX = cellX;
        item.cellY = cellY;
        // A dock item's screen is its position in the dock.
        item.screenId = container == ItemInfo.CONTAINER_HOTSEAT && screenId < 0 ? cellX : screenId;
    }

    /** Stores a new item at the given place; it gets a fresh id. */
    public void addItemToDatabase(ItemInfo item, long container, long screenId, int cellX, int cellY) {
        place(item, container, screenId, cellX, cellY);
        // The id is taken before the values are built, so the row's "_id" and the model's key are
        // the same.
        item.id = LauncherProvider.newItemId(mContext);
        final ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        values.put("_id", item.id);
        // The model sees the item at once, before the queued insert has run, so readers of the
        // model do not wait for the database.
        mBgDataModel.addItem(item);
        final ContentResolver cr = mContext.getContentResolver();
        // values was built above and is captured by the lambda; changes to the item after this
        // call do not reach the row.
        LauncherModel.runOnWorkerThread(() -> cr.insert(LauncherProvider.CONTENT_URI, values));
    }

    /** Adds the item if it has no id yet, else moves it. */
    public void addOrMoveItemInDatabase(ItemInfo item, long container, long screenId, int cellX, int cellY) {
        // An item that never got an id has no row yet, so it must be inserted rather than updated.
        if (item.id == ItemInfo.NO_ID) {
            addItemToDatabase(item, container, screenId, cellX, cellY);
        } else {
            moveItemInDatabase(item, container, screenId, cellX, cellY);
        }
    }

    public void moveItemInDatabase(ItemInfo item, long container, long screenId, int cellX, int cellY) {
        place(item, container, screenId, cellX, cellY);
        ContentValues values = new ContentValues();
        values.put("container", item.container);
        values.put("cellX", item.cellX);
        values.put("cellY", item.cellY);
        // rank is written as it stands on the item, since place() does not change it.
        values.put("rank", item.rank);
        values.put("screen", item.screenId);
        writeItem(item, values);
    }

    public void modifyItemInDatabase(ItemInfo item, long container, long screenId, int cellX, int cellY,
            int spanX, int spanY) {
        place(item, container, screenId, cellX, cellY);
        item.spanX = spanX;
        item.spanY = spanY;
        ContentValues values = new ContentValues();
        values.put("container", item.container);
        values.put("cellX", item.cellX);
        values.put("cellY", item.cellY);
        values.put("rank", item.rank);
        values.put("spanX", item.spanX);
        values.put("spanY", item.spanY);
        values.put("screen", item.screenId);
        writeItem(item, values);
    }

    /** Writes all of the item's fields (title, intent, icon, place ...). */
    public void updateItemInDatabase(ItemInfo item) {
        ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        writeItem(item, values);
    }

    private void writeItem(ItemInfo item, ContentValues values) {
        // updateItem drops the item from every folder but its container and from the workspace
        // lists when it left the desktop or dock, then adds it again, so the model matches before
        // the row is written.
        mBgDataModel.updateItem(item);
        LauncherModel.updateItemInDatabaseHelper(mContext, values, item.id);
    }

    public void deleteItemFromDatabase(ItemInfo item) {
        ArrayList<ItemInfo> items = new ArrayList<>(1);
        items.add(item);
        deleteItemsFromDatabase(items);
    }

    public void deleteItemsFromDatabase(final Iterable<? extends ItemInfo> items) {
        final ArrayList<Long> ids = new ArrayList<>();
        for (ItemInfo item : items) {
            // Each item leaves the model at once; its id is kept so the worker deletes one row per
            // item.
            mBgDataModel.removeItem(item);
            ids.add(item.id);
        }
        final ContentResolver cr = mContext.getContentResolver();
        LauncherModel.runOnWorkerThread(() -> {
            for (long id : ids) {
                cr.delete(LauncherProvider.getContentUri(id), null, null);
            }
        });
    }

    /** Deletes a folder and every item in it. */
    public void deleteFolderAndContentsFromDatabase(final FolderInfo info) {
        // A copy is iterated because removeItem takes each item out of its folder's contents,
        // which may be this very list.
        for (ShortcutInfo s : new ArrayList<>(info.contents)) {
            mBgDataModel.removeItem(s);
        }
        mBgDataModel.removeItem(info);
        final ContentResolver cr = mContext.getContentResolver();
        final long folderId = info.id;
        LauncherModel.runOnWorkerThread(() -> {
            // The first delete removes every row whose container is the folder, i.e. its items,
            // and the second removes the folder's own row.
            cr.delete(LauncherProvider.CONTENT_URI, "container=?", new String[]{String.valueOf(folderId)});
            cr.delete(LauncherProvider.getContentUri(folderId), null, null);
        });
    }
}
