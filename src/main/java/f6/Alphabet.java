package f6;

/** The hex digits, lower case, indexed by value. */
public final class Alphabet {
    public static final char[] chars = "0123456789abcdef".toCharArray();

    private Alphabet() {
    }
}
