package com.galnerel.edit.studio.bean;

/** A shift as a fraction of the icon size. */
public class Offset {
    public float dx;
    public float dy;

    public float getDx() { return dx; }
    public void setDx(float dx) { this.dx = dx; }
    public float getDy() { return dy; }
    public void setDy(float dy) { this.dy = dy; }
}
