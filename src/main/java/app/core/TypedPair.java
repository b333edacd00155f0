package app.core;

import app.fileops.FileOp;

/**
 * Simple pair of {@link Class} with a matching {@link FileOp}.
 */
public final class TypedPair {
    /**
     * Pairs a class with the file operation that handles it.
     */
    public final Class type;
    public final FileOp handler;

    public TypedPair(Class cls,
            FileOp fileOp) {
        this.type = cls;
        this.handler = fileOp;
    }
}
