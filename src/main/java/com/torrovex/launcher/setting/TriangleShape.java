package com.torrovex.launcher.setting;

import android.graphics.Path;
import android.graphics.drawable.shapes.PathShape;

/** A filled triangle of the given size: the arrow of a popup, pointing at its anchor. */
public final class TriangleShape extends PathShape {

    private TriangleShape(Path path, float width, float height) {
        super(path, width, height);
    }

    /**
     * pointingDown: the tip at the bottom centre (a popup above its anchor); else at the top
     * centre (a popup below its anchor).
     */
    public static TriangleShape create(float width, float height, boolean pointingDown) {
        Path path = new Path();
        if (pointingDown) {
            path.moveTo(0, 0);
            path.lineTo(width, 0);
            path.lineTo(width / 2f, height);
        } else {
            path.moveTo(0, height);
            path.lineTo(width / 2f, 0);
            path.lineTo(width, height);
        }
        path.close();
        return new TriangleShape(path, width, height);
    }
}
