package androidx.core.view;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * An iterator chosen by kind (a project class under a library package name). Kind 1: walks a list
 * by index, from the first element to the last (ReadOnlyList.iterator).
 */
public final class f1_2 implements Iterator<Object> {
    public final Object source;
    public final int kind;
    private int index;

    public f1_2(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return index < ((List<?>) source).size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return ((List<?>) source).get(index++);
    }
}
