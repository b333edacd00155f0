/*
 * Adapts a platform Animatable to the ToastUtils start/stop contract by forwarding both calls
 * straight to the wrapped instance.
 */
package app.drawable;

import toast.ToastUtils;

public final class AnimatableWrapper extends ToastUtils {
    public final android.graphics.drawable.Animatable animatable;

    public AnimatableWrapper(android.graphics.drawable.Animatable animatable) {
        this.animatable = animatable;
    }

    @Override
    public final void start() {
        this.animatable.start();
    }

    @Override
    public final void stop() {
        this.animatable.stop();
    }
}
