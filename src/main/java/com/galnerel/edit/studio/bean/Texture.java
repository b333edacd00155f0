/*
 * Holds the texture layer's settings as plain fields with accessors. It starts disabled, using the
 * image named by type, with scale 0.5, target 1 and a fill of its own that fillColor can switch
 * on. Fill has no setter, so its colours are edited in place.
 */
package com.galnerel.edit.studio.bean;

/** A texture image (type = its name) blended over the target layers. */
public class Texture {
    public boolean enabled;
    public String type = "texture01";
    public float rotation;
    /**
     * A flag kept beside the fixed rotation, so both values are stored together whichever one is
     * in use.
     */
    public boolean randomRotation;
    public float scale = 0.5f;
    public ColorInfo fill = new ColorInfo();
    /**
     * Holds layer bits. The texture sheet's second switch sets or clears bit 8, so a target of 1
     * becomes 257 when checked and returns to 1 when unchecked.
     */
    public int target = 1;
    /**
     * Off by default, so the fill is kept but not applied until this is set.
     */
    public boolean fillColor;

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public float getRotation() { return rotation; }
    public void setRotation(float rotation) { this.rotation = rotation; }
    public boolean getRandomRotation() { return randomRotation; }
    public void setRandomRotation(boolean randomRotation) { this.randomRotation = randomRotation; }
    public float getScale() { return scale; }
    public void setScale(float scale) { this.scale = scale; }
    public ColorInfo getFill() { return fill; }
    public int getTarget() { return target; }
    public void setTarget(int target) { this.target = target; }
    public boolean getFillColor() { return fillColor; }
    public void setFillColor(boolean fillColor) { this.fillColor = fillColor; }
}
