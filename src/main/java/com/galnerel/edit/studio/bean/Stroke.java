package com.galnerel.edit.studio.bean;

/** An outline of width percent of the icon size in the fill colour. */
public class Stroke {
    public boolean enabled;
    public float width = 4f;
    public ColorInfo fill = new ColorInfo();

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public float getWidth() { return width; }
    public void setWidth(float width) { this.width = width; }
    public ColorInfo getFill() { return fill; }
    public void setFill(ColorInfo fill) { this.fill = fill; }
}
