package premethod;

/**
 * How an icon colour pack prepares icons before colouring them: METHOD_NONE uses the pack's
 * colours as given; METHOD_A/B/C fit the colours to each icon (shown as "auto fit").
 */
public final class IconPreMethods {
    public static final int METHOD_NONE = 0;
    public static final int METHOD_A = 1;
    public static final int METHOD_B = 2;
    public static final int METHOD_C = 3;

    private IconPreMethods() {
    }
}
