/*
 * Holds the long shadow's settings as plain fields with accessors. It starts disabled, at 45
 * degrees, with opacity 30 and radius 50.
 */
package com.galnerel.edit.studio.bean;

/** A shadow cast to the icon edge at angle degrees. */
public class LongShadow {
    public boolean enabled;
    public float angle = 45f;
    public float opacity = 30f;
    public float radius = 50f;

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public float getAngle() { return angle; }
    public void setAngle(float angle) { this.angle = angle; }
    public float getOpacity() { return opacity; }
    public void setOpacity(float opacity) { this.opacity = opacity; }
    public float getRadius() { return radius; }
    public void setRadius(float radius) { this.radius = radius; }
}
