/*
 * Holds one shadow's settings, used both as a drop shadow and as an inner shadow by Background and
 * Logo. Its colour is a full ColorInfo, so a shadow can be a gradient and can draw colours from
 * the app icon like any other fill.
 */
package com.galnerel.edit.studio.bean;

/** Drop or inner shadow: offsets as fractions, opacity 0..100, blur radius in percent of the icon. */
public class Shadow {
    public boolean enabled;
    public boolean inStroke;
    public ColorInfo colorInfo = new ColorInfo();
    /**
     * With the default 0.04, a 100 px icon gets a 4 px shift on each axis.
     */
    public float offsetX = 0.04f;
    public float offsetY = 0.04f;
    public float opacity = 50f;
    public float radius = 8f;

    /**
     * Replaces the single entry that ColorInfo's constructor adds. This would throw if that list
     * were empty, and it leaves colorSource at FIXED.
     */
    public Shadow() {
        colorInfo.hexCode.set(0, "#FF000000");
    }

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isInStroke() { return inStroke; }
    public void setInStroke(boolean inStroke) { this.inStroke = inStroke; }
    public ColorInfo getColorInfo() { return colorInfo; }
    public void setColorInfo(ColorInfo colorInfo) { this.colorInfo = colorInfo; }
    /** Read as color by some callers. */
    public ColorInfo getColor() { return colorInfo; }
    public void setColor(ColorInfo colorInfo) { this.colorInfo = colorInfo; }
    public float getOffsetX() { return offsetX; }
    public void setOffsetX(float offsetX) { this.offsetX = offsetX; }
    public float getOffsetY() { return offsetY; }
    public void setOffsetY(float offsetY) { this.offsetY = offsetY; }
    public float getOpacity() { return opacity; }
    public void setOpacity(float opacity) { this.opacity = opacity; }
    public float getRadius() { return radius; }
    public void setRadius(float radius) { this.radius = radius; }
}
