package viewtags;

/**
 * The view tag keys a batch of views is marked with (TaskRunner kind 3): the views get the time
 * under timestampTagKey and lose the tag under clearTagKey; -1 leaves a key unused.
 */
public final class ViewTagHolder {
    public final int timestampTagKey;
    public final int clearTagKey;

    public ViewTagHolder(int timestampTagKey, int clearTagKey) {
        this.timestampTagKey = timestampTagKey;
        this.clearTagKey = clearTagKey;
    }
}
