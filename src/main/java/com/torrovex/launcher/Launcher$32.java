/*
 * Runs one of three deferred jobs chosen by taskIndex, with primary and secondary as untyped
 * payloads cast in each case. Index 0 plays an animator list together and starts it. Index 1
 * finishes workspace binding for a loader task and drains the queued bind-complete runnables. Any
 * other index adds shortcut copies to a folder.
 */
package com.torrovex.launcher;

import android.animation.AnimatorSet;

import java.util.ArrayList;
import java.util.Iterator;

final class Launcher$32 implements Runnable {
    public final int taskIndex;
    final Object primary;
    final Object secondary;

    public Launcher$32(int i, Object primary, Object secondary) {
        this.taskIndex = i;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Fixes the index at 0 and stores the list as primary and the set as secondary, matching what
     * case 0 casts them to.
     */
    public Launcher$32(AnimatorSet set, ArrayList list) {
        this.taskIndex = 0;
        this.secondary = set;
        this.primary = list;
    }

    @Override
    public final void run() {
        switch (this.taskIndex) {
            case 0:
                {
                    ArrayList list = (ArrayList) this.primary;
                    AnimatorSet animatorSet = (AnimatorSet) this.secondary;
                    animatorSet.playTogether(list);
                    animatorSet.start();
                    break;
                }
            case 1:
                {
                    // When tryGetCallbacks returns null, finishing the bind is skipped, but the
                    // loading flag is still cleared and the queue still drained.
                    Callbacks tryGetCallbacks = ((LoaderTask) this.primary).tryGetCallbacks((Callbacks) this.secondary);
                    if (tryGetCallbacks != null) {
                        ((Launcher) tryGetCallbacks).finishBindingItems();
                    }
                    ((LoaderTask) this.primary).mIsLoadingAndBindingWorkspace = false;
                    ArrayList<Runnable> mBindCompleteRunnables = LauncherModel.mBindCompleteRunnables;
                    if (!mBindCompleteRunnables.isEmpty()) {
                        // Each queued runnable is executed while holding the list's lock, and the
                        // list is then emptied so none runs twice.
                        synchronized (mBindCompleteRunnables) {
                            Iterator it = mBindCompleteRunnables.iterator();
                            while (it.hasNext()) {
                                LauncherModel.executeRunnable((Runnable) it.next());
                            }
                            LauncherModel.mBindCompleteRunnables.clear();
                        }
                    }
                    break;
                }
            default:
                {
                    ArrayList shortcutInfos = (ArrayList) this.primary;
                    for (int i = 0; i < shortcutInfos.size(); i++) {
                        // The container is set to -1 on the copy only, so the shortcuts in the
                        // source list keep their own container.
                        ShortcutInfo hackyShortcutInfoCopy = new ShortcutInfo((ShortcutInfo) shortcutInfos.get(i));
                        ((ItemInfo) hackyShortcutInfoCopy).container = -1;
                        ((FolderInfo) this.secondary).add(hackyShortcutInfoCopy, false);
                    }
                    break;
                }
        }
    }
}
