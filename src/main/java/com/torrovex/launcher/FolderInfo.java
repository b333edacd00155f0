package com.torrovex.launcher;

import android.content.ContentValues;

import java.util.ArrayList;

/** A folder on the workspace or in the dock; its items carry the folder's id as their container. */
public class FolderInfo extends ItemInfo {
    public final ArrayList<ShortcutInfo> contents = new ArrayList<>();
    public boolean opened;
    final ArrayList<FolderListener> listeners = new ArrayList<>();

    public FolderInfo() {
        itemType = ITEM_TYPE_FOLDER;
    }

    /** Adds an item at the end of the folder and tells the folder's views. */
    public void add(ShortcutInfo item, boolean animate) {
        item.rank = contents.size();
        contents.add(item);
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onAdd(item, animate);
        }
        itemsChanged(animate);
    }

    public void remove(ShortcutInfo item, boolean animate) {
        contents.remove(item);
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onRemove(item);
        }
        itemsChanged(animate);
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onTitleChanged(title);
        }
    }

    void itemsChanged(boolean animate) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onItemsChanged(animate);
        }
    }

    public void addListener(FolderListener listener) {
        listeners.add(listener);
    }

    public void removeListener(FolderListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put("title", title == null ? null : title.toString());
    }

    /** What a folder's icon and its open view listen to. */
    public interface FolderListener {
        void onAdd(ShortcutInfo item, boolean animate);

        void onRemove(ShortcutInfo item);

        void onTitleChanged(CharSequence title);

        void onItemsChanged(boolean animate);
    }
}
