package image;

/** Marks that the display set has been checked once (Digits.getInstance().screenInfo). */
public final class ScreenInfo {
    public final int kind;

    public ScreenInfo(int kind) {
        this.kind = kind;
    }
}
