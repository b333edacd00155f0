package app.fileops;

/** An operation that handles files of one data class (paired with that class in app.core.TypedPair). */
public interface FileOp {
}
