package anim;

import android.view.animation.Interpolator;

/**
 * Interpolates along a sampled curve: xValues rise from 0 to 1 and yValues are the curve's
 * heights there. Used where PathInterpolator is not available.
 */
public final class CubicPathInterpolator implements Interpolator {
    public float[] xValues;
    public float[] yValues;

    @Override
    public float getInterpolation(float t) {
        if (t <= 0f) {
            return 0f;
        }
        if (t >= 1f) {
            return 1f;
        }
        // The last sample at or before t, then a straight line to the next one.
        int lo = 0;
        int hi = xValues.length - 1;
        while (hi - lo > 1) {
            int mid = (lo + hi) / 2;
            if (t < xValues[mid]) {
                hi = mid;
            } else {
                lo = mid;
            }
        }
        float span = xValues[hi] - xValues[lo];
        if (span == 0f) {
            return yValues[lo];
        }
        float fraction = (t - xValues[lo]) / span;
        return yValues[lo] + fraction * (yValues[hi] - yValues[lo]);
    }
}
