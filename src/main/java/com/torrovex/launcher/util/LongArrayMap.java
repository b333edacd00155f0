/*
 * Adds key lookup and iteration over values in ascending key order to LongSparseArray; the
 * iterator walks by index through valueAt.
 */
package com.torrovex.launcher.util;

import android.util.LongSparseArray;

import java.util.Iterator;

/** A map from long ids to values that can be walked over its values. */
public class LongArrayMap<E> extends LongSparseArray<E> implements Iterable<E> {

    public boolean containsKey(long key) {
        return indexOfKey(key) >= 0;
    }

    @Override
    public Iterator<E> iterator() {
        return new Iterator<E>() {
            int next = 0;

            @Override
            public boolean hasNext() {
                return next < size();
            }

            @Override
            public E next() {
                return valueAt(next++);
            }

            @Override
            public void remove() {
                // Removing shifts later entries down one index, so stepping next back keeps the
                // following value from being skipped.
                removeAt(--next);
            }
        };
    }
}
