/*
 * Two-purpose callback whose mode and target decide its behaviour. As an ItemOperator it matches
 * items or unregisters views; as a home-press listener it closes the sliding menu of a Launcher
 * target.
 */
package com.torrovex.launcher;

import android.view.View;

import com.torrovex.launcher.slidingmenu.lib.SlidingMenu;
import com.torrovex.launcher.slidingmenu.lib.app.SlidingFragmentActivity;
import com.torrovex.launcher.util.OnHomePressedListener;

final class Launcher$48 implements OnHomePressedListener, ItemOperator {
    public final int mode;
    final Object target;

    public Launcher$48(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public boolean evaluate(View view, ItemInfo info) {
        // Mode 1 matches only the item whose info is the target itself. Any other mode treats
        // target as a Workspace, removes each drop-target view from its drag controller and never
        // matches.
        switch (mode) {
            case 1:
                return info == target;
            default:
                if (view instanceof DropTarget) {
                    ((Workspace) target).mDragController.removeDropTarget((DropTarget) view);
                }
                return false;
        }
    }

    public void onHomePressed() {
        // Requires target to be a Launcher; it acts only when a sliding menu exists and is
        // showing, and then slides back to the content with animation.
        SlidingFragmentActivity activity = (Launcher) target;
        if (activity.getSlidingMenu() != null && activity.getSlidingMenu().isMenuShowing()) {
            SlidingMenu slidingMenu = activity.getSlidingMenu();
            if (slidingMenu.isMenuShowing()) {
                slidingMenu.showContent(true);
            } else {
                slidingMenu.showMenu(true);
            }
        }
    }
}
