package com.galnerel.edit.studio.bean;

/**
 * An image laid over (target bit 0x1) or under the logo (0x100). displaymode 1 tiles it over every icon;
 * fillColor tints it with fill.
 */
public class Decoration {
    public String image = "decoration01";
    public boolean enabled = true;
    public boolean fillColor;
    public int target = 1;
    public float rotation;
    public float scale = 1f;
    public float opacity = 100f;
    public Offset offset = new Offset();
    public int displaymode;
    public ColorInfo fill = new ColorInfo();

    /** The picture's name, as the decoration list and the saved pack read it: its image. */
    public String getName() { return image; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean getFillColor() { return fillColor; }
    public void setFillColor(boolean fillColor) { this.fillColor = fillColor; }
    public int getTarget() { return target; }
    public void setTarget(int target) { this.target = target; }
    public float getRotation() { return rotation; }
    public void setRotation(float rotation) { this.rotation = rotation; }
    public float getScale() { return scale; }
    public void setScale(float scale) { this.scale = scale; }
    public float getOpacity() { return opacity; }
    public void setOpacity(float opacity) { this.opacity = opacity; }
    public Offset getOffset() { return offset; }
    public int getDisplaymode() { return displaymode; }
    public void setDisplaymode(int displaymode) { this.displaymode = displaymode; }
    public ColorInfo getFill() { return fill; }
    public void setFill(ColorInfo fill) { this.fill = fill; }
}
