/*
 * Adapts an AnimatedVectorDrawableCompat to the ToastUtils start/stop contract, forwarding each
 * call unchanged to the wrapped drawable held in a public final field.
 */
package app.drawable;

import toast.ToastUtils;

public final class VectorAnimatableWrapper extends ToastUtils {
    public final androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat vectorDrawable;

    public VectorAnimatableWrapper(androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat vectorDrawable) {
        this.vectorDrawable = vectorDrawable;
    }

    @Override // anim.ToastUtils
    public final void start() {
        this.vectorDrawable.start();
    }

    @Override // anim.ToastUtils
    public final void stop() {
        this.vectorDrawable.stop();
    }
}
