package com.galnerel.edit.studio.bean;

/** A blurred copy of the logo behind it: angle, offsets in percent, size as a fraction. */
public class Blur {
    public boolean enabled;
    public float angle;
    public float offsetX;
    public float offsetY;
    public float size = 1f;

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public float getAngle() { return angle; }
    public void setAngle(float angle) { this.angle = angle; }
    public float getOffsetX() { return offsetX; }
    public void setOffsetX(float offsetX) { this.offsetX = offsetX; }
    public float getOffsetY() { return offsetY; }
    public void setOffsetY(float offsetY) { this.offsetY = offsetY; }
    public float getSize() { return size; }
    public void setSize(float size) { this.size = size; }
}
