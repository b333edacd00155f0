package text;

/**
 * String joining for paths and messages, and two small float blends used by animations.
 */
public final class PathBuilder {
    private PathBuilder() {
    }

    /** The parts in order. */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) sb.append(part);
        return sb.toString();
    }

    /** Message first, then the value: ("x", "Received: ") gives "Received: x". */
    public static String concat(Object value, String message) {
        return message + value;
    }

    public static String build(Object... parts) {
        return concat(parts);
    }

    public static String build(Object value, String message) {
        return message + value;
    }

    public static String join(Object... parts) {
        return concat(parts);
    }

    /** Discards its argument. */
    public static void consume(Object obj) {
    }

    /** a * s + b * (1 - u): with s == u, the blend of a and b at fraction s. */
    public static float blend(float a, float s, float b, float u) {
        return a * s + b * (1.0f - u);
    }

    /** from + (target - current) * fraction: moves from toward target by the fraction. */
    public static float interpolate(float target, float current, float fraction, float from) {
        return (target - current) * fraction + from;
    }
}
