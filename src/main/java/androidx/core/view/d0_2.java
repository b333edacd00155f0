package androidx.core.view;

import android.content.Context;

import com.android.customization.model.color.ColorSectionController;
import com.torrovex.launcher.Launcher;
import com.torrovex.launcher.allapps.AllAppsContainerView;
import com.welrovan.sidebar.SidebarContainerView;

import app.holder2.ObjectHolder;
import constraints.TrackerReceiver;
import favorites.FavoritesStore;

/**
 * A posted step chosen by kind (a project class under a library package name).
 * 3: the colour options were sorted into the colour section (target: its ObjectHolder), whose
 * views are then set up.
 * 13: the home key was pressed while the sidebar panel (TrackerReceiver's target) shows: the
 * launcher's sliding menu closes.
 * 16: a launch was counted in the favourites store: its listeners show the new recent apps.
 */
public final class d0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public d0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                ((ColorSectionController) ((ObjectHolder) target).value).updateColorSectionView();
                return;
            case 13: {
                Context context = ((SidebarContainerView) ((TrackerReceiver) target).target).getContext();
                if (context instanceof Launcher) {
                    Launcher launcher = (Launcher) context;
                    if (launcher.getSlidingMenu() != null && launcher.getSlidingMenu().isMenuShowing()) {
                        launcher.getSlidingMenu().showContent(false);
                    }
                }
                return;
            }
            case 16:
                for (Object listener : ((FavoritesStore) target).listeners) {
                    ((AllAppsContainerView) listener).onRecentChange();
                }
                return;
            default:
                return;
        }
    }
}
