/*
 * Holds the sheen's settings as plain fields with accessors. It starts disabled, at 45 degrees,
 * with radius 50 and opacity 40.
 */
package com.galnerel.edit.studio.bean;

/** A white sheen at angle degrees over the target layers. */
public class Glossy {
    public boolean enabled;
    public float angle = 45f;
    public float radius = 50f;
    public float opacity = 40f;
    /**
     * Holds layer bits, as the target of Texture and Decoration does; the default 1 sets only the
     * lowest bit.
     */
    public int target = 1;

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public float getAngle() { return angle; }
    public void setAngle(float angle) { this.angle = angle; }
    public float getRadius() { return radius; }
    public void setRadius(float radius) { this.radius = radius; }
    public float getOpacity() { return opacity; }
    public void setOpacity(float opacity) { this.opacity = opacity; }
    public int getTarget() { return target; }
    public void setTarget(int target) { this.target = target; }
}
