package v4;

/** Told the bitmap a cropping step produced, or null when there was none. */
public interface MemoryErrorListener {
    void onDone(Object bitmap);
}
