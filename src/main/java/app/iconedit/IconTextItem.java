/*
 * Pairs a label and key with an icon; the icon stays mutable so an adapter can drop a recycled
 * one.
 */
package app.iconedit;

import android.graphics.drawable.Drawable;

public final class IconTextItem {
    public final String key;
    public Drawable icon;
    public final String label;
    
    public IconTextItem(String label, String key, Drawable icon) {
        this.icon = icon;
        this.label = label;
        this.key = key;
    }
}
