package com.welrovan.auto.wallpaper.room;

import android.content.ComponentName;

import androidx.lifecycle.LiveData;

import java.util.List;

/** Access to sources. */
public abstract class SourceDao {

    /** All sources, in the order they were added. */
    public abstract LiveData<List<Source>> getSources();

    /** The selected source (null while none is). */
    public abstract LiveData<Source> getCurrentSource();

    public abstract Source getCurrentSourceBlocking();

    /** Makes this source the only selected one. */
    public abstract void selectSource(ComponentName componentName);
}
