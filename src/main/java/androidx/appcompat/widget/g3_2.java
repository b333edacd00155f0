package androidx.appcompat.widget;

import com.welrovan.sidebar.SidebarContainerView;

import constraints.TrackerReceiver;

/**
 * A posted step chosen by kind (a project class under a library package name). Kind 13: the
 * sidebar was changed in its settings (TrackerReceiver of the sidebar panel), so the panel
 * rebuilds its cards.
 */
public final class g3_2 implements Runnable {
    public final Object target;
    public final int kind;

    public g3_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 13) {
            ((SidebarContainerView) ((TrackerReceiver) target).target).reloadSidebar();
        }
    }
}
