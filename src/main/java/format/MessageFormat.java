package format;

/** String building helpers of the download code: the parts are appended in order. */
public final class MessageFormat {

    private MessageFormat() {
    }

    /** Appends every part to builder and returns the whole text. */
    public static String appendAll(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** The parts joined with nothing between them. */
    public static String join(Object... parts) {
        return appendAll(new StringBuilder(), parts);
    }
}
