/*
 * Posts a task that replaces a target list's contents with a source list and then refreshes a
 * RecyclerView. Kind 0 copies the source as it is. Any other kind also sorts the copy with the
 * fragment's OnUpgradeComparator when Utilities.IS_RR_LAUNCHER is set. Both paths hide the
 * empty-state view and notify the adapter only while the RecyclerView is attached to a window.
 */
package com.torrovex.launcher.widget.custom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torrovex.launcher.Utilities;

import java.util.ArrayList;
import java.util.Collections;

public final class ListRefreshRunnable implements Runnable {
    public final int kind;
    public final ArrayList target;
    public final ArrayList source;
    public final RecyclerView recyclerView;
    public final View emptyView;

    public ListRefreshRunnable(ArrayList arrayList, ArrayList arrayList2, RecyclerView recyclerView, View view, int i) {
        this.kind = i;
        this.target = arrayList;
        this.source = arrayList2;
        this.recyclerView = recyclerView;
        this.emptyView = view;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ArrayList arrayList = this.target;
                // Clearing before addAll makes the target an exact copy of the source. With target
                // [a, b] and source [c], the result is [c], not [a, b, c].
                arrayList.clear();
                arrayList.addAll(this.source);

                RecyclerView recyclerView = this.recyclerView;
                View emptyView = this.emptyView;

                // When the view is detached, the list is still replaced, but the empty view keeps
                // its state and no change notification is sent.
                if (recyclerView.isAttachedToWindow()) {
                    emptyView.setVisibility(View.GONE);
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }

                return;
            }
            default: {
                ArrayList arrayList = this.target;
                arrayList.clear();
                arrayList.addAll(this.source);

                if (Utilities.IS_RR_LAUNCHER) {
                    // The sort runs after the copy, so only the target is reordered and the source
                    // keeps its order.
                    Collections.sort(arrayList, new SamsungClockWidgetBottomDialogFragment.OnUpgradeComparator());
                }

                RecyclerView recyclerView = this.recyclerView;
                View emptyView = this.emptyView;

                if (recyclerView.isAttachedToWindow()) {
                    emptyView.setVisibility(View.GONE);
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }

                return;
            }
        }
    }
}
