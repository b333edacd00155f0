/*
 * Holds the settings for the app's own icon layer. Its effects are shadow, inner shadow, long
 * shadow, stroke and blur, each created with the object and with no setter, so they are edited in
 * place through getters. It also holds a colour list, a mode, a rotation, an offset and a size.
 */
package com.galnerel.edit.studio.bean;

import java.util.ArrayList;
import java.util.List;

/** The app's own icon drawn over the background: mode 0..6 says how it is extracted. */
public class Logo {
    public Shadow shadow = new Shadow();
    public Shadow innerShadow = new Shadow();
    public LongShadow longShadow = new LongShadow();
    public Stroke stroke = new Stroke();
    public Blur blur = new Blur();
    /**
     * Starts empty, unlike the single-entry lists inside ColorInfo, so readers must handle a logo
     * with no colours.
     */
    public List<ColorInfo> colors = new ArrayList<>();
    public int mode;
    public float rotation;
    public Offset offset = new Offset();
    /**
     * Defaults to 0.6, against 1 for Background's size.
     */
    public float size = 0.6f;

    public Shadow getShadow() { return shadow; }
    public Shadow getInnerShadow() { return innerShadow; }
    public LongShadow getLongShadow() { return longShadow; }
    public Stroke getStroke() { return stroke; }
    public Blur getBlur() { return blur; }
    public List<ColorInfo> getColors() { return colors; }
    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; }
    public float getRotation() { return rotation; }
    public void setRotation(float rotation) { this.rotation = rotation; }
    public Offset getOffset() { return offset; }
    public float getSize() { return size; }
    public void setSize(float size) { this.size = size; }
}
