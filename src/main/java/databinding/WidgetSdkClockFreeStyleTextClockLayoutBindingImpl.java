/*
 * Concrete binding with nothing to bind: mDirtyFlags only records whether a rebind is pending.
 */
package databinding;

import android.view.View;

public final class WidgetSdkClockFreeStyleTextClockLayoutBindingImpl extends WidgetSdkClockFreeStyleTextClockLayoutBinding {
    /**
     * Starts at -1, which is non-zero, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public WidgetSdkClockFreeStyleTextClockLayoutBindingImpl(View root) {
        super(null, root);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, which the next executeBindings clears.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
