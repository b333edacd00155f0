/*
 * Holds the background plate's settings as public fields. Shadow, innerShadow, stroke and offset
 * are created with the object and have no setters, so callers change them in place through their
 * getters. Fill starts null until setFill.
 */
package com.galnerel.edit.studio.bean;

/** The plate behind the logo: shape name, fill and effects. */
public class Background {
    public String shape = "squircle";
    public Shadow shadow = new Shadow();
    public Shadow innerShadow = new Shadow();
    public Stroke stroke = new Stroke();
    /**
     * Unlike the other nested settings this starts null, so readers must handle a missing fill
     * until setFill assigns one.
     */
    public ColorInfo fill;
    public float rotation;
    public Offset offset = new Offset();
    public float size = 1f;

    public String getShape() { return shape; }
    public void setShape(String shape) { this.shape = shape; }
    public Shadow getShadow() { return shadow; }
    public Shadow getInnerShadow() { return innerShadow; }
    public Stroke getStroke() { return stroke; }
    public ColorInfo getFill() { return fill; }
    public void setFill(ColorInfo fill) { this.fill = fill; }
    public float getRotation() { return rotation; }
    public void setRotation(float rotation) { this.rotation = rotation; }
    public Offset getOffset() { return offset; }
    public float getSize() { return size; }
    public void setSize(float size) { this.size = size; }
}
