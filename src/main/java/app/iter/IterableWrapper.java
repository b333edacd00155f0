/*
 * Supplies iterators over different sources, chosen by an integer kind fixed at construction; the
 * source is kept untyped, so kind 0 requires a List source or iterator() throws
 * ClassCastException.
 */
package app.iter;

import java.util.Iterator;
import java.util.List;

import iterators.WrapperIterator;
import sequence.IteratorProvider;

public final class IterableWrapper implements IteratorProvider {
    public final Object source;
    public final int kind;

    public IterableWrapper(Object object, int kind) {
        this.kind = kind;
        this.source = object;
    }

    // Kind 0 wraps a List; any other kind iterates through this wrapper.
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return ((List)this.source).iterator();
            default:
                return new WrapperIterator(this);
        }
    }
}
