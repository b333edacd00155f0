package iconconfig;

/** Shown content with the time it stops being current; stale once that time has passed. */
public final class ContentSnapshot {
    public final long expiresAtMillis;

    public ContentSnapshot(long expiresAtMillis) {
        this.expiresAtMillis = expiresAtMillis;
    }

    public boolean isStale() {
        return expiresAtMillis > 0 && System.currentTimeMillis() > expiresAtMillis;
    }
}
