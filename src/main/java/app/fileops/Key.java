package app.fileops;

/** The key of the data a fetch read (the source of a loaded resource). */
public interface Key {
}
