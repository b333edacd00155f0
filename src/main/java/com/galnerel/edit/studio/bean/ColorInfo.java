/*
 * Describes one fill as public fields with accessors: two lists for the colours and their origins,
 * a type, gradient geometry, offsets and opacity. Every other setting object in this package that
 * carries a colour holds one of these.
 */
package com.galnerel.edit.studio.bean;

import java.util.ArrayList;

/**
 * A fill: type 0 one colour, 1 linear gradient (angle), 2 radial gradient (startPoints = centre, radius).
 * Each hexCode entry is a colour; its colorSource says whether it is FIXED or taken from the app icon (SOURCE).
 */
public class ColorInfo {
    public static final String FIXED = "fixed";
    public static final String SOURCE = "source";

    /**
     * Index i of hexCode pairs with index i of colorSource, so both lists must be kept the same
     * length. setHexCode and setColorSource replace one list without touching the other.
     */
    public ArrayList<String> hexCode = new ArrayList<>();
    public ArrayList<String> colorSource = new ArrayList<>();
    public int type;
    public float angle;
    /**
     * Starts as an empty array rather than null, so reading its length is always possible before a
     * radial centre is set.
     */
    public float[] startPoints = new float[0];
    public float radius = 50f;
    public float offsetX;
    public float offsetY;
    public float opacity = 100f;

    /**
     * Seeds one fixed colour entry, so index 0 of both lists exists from the start. Shadow's
     * constructor relies on this when it overwrites entry 0.
     */
    public ColorInfo() {
        hexCode.add("#FFFFFFFF");
        colorSource.add(FIXED);
    }

    public ArrayList<String> getHexCode() { return hexCode; }
    public void setHexCode(ArrayList<String> hexCode) { this.hexCode = hexCode; }
    public ArrayList<String> getColorSource() { return colorSource; }
    public void setColorSource(ArrayList<String> colorSource) { this.colorSource = colorSource; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public float getAngle() { return angle; }
    public void setAngle(float angle) { this.angle = angle; }
    public float[] getStartPoints() { return startPoints; }
    public void setStartPoints(float[] startPoints) { this.startPoints = startPoints; }
    public float getRadius() { return radius; }
    public void setRadius(float radius) { this.radius = radius; }
    public float getOffsetX() { return offsetX; }
    public void setOffsetX(float offsetX) { this.offsetX = offsetX; }
    public float getOffsetY() { return offsetY; }
    public void setOffsetY(float offsetY) { this.offsetY = offsetY; }
    public float getOpacity() { return opacity; }
    public void setOpacity(float opacity) { this.opacity = opacity; }
}
