package callbacks;

import android.graphics.Point;

/** Receives a point worked out off the caller's thread (TaskRunner kind 25 hands it on). */
public interface PointCallback {
    void myPoint(Point point);
}
