package com.android.customization.model.color;

/** Preview of a preset colour option: tiles alternate between the two colours. */
public final class ColorPreviewInfo implements PreviewInfo {
    public final int evenColor;
    public final int oddColor;

    public ColorPreviewInfo(int evenColor, int oddColor) {
        this.evenColor = evenColor;
        this.oddColor = oddColor;
    }
}
