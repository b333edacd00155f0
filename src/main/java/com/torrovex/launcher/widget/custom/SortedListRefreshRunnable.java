/*
 * Posts a task that overwrites a target list with a source list's contents and refreshes a
 * RecyclerView. Kind 1 also sorts the copy with the fragment's OnResultComparator when
 * Utilities.IS_RR_LAUNCHER is set. Kind 0 and every other value copy the source unchanged. Every
 * path hides the empty-state view and calls notifyDataSetChanged only while the RecyclerView is
 * attached to a window.
 */
package com.torrovex.launcher.widget.custom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torrovex.launcher.Utilities;

import java.util.ArrayList;
import java.util.Collections;

public final class SortedListRefreshRunnable implements Runnable {
    public final int kind;
    public final ArrayList target;
    public final ArrayList source;
    public final RecyclerView recyclerView;
    public final View emptyView;

    public SortedListRefreshRunnable(ArrayList arrayList, ArrayList arrayList2, RecyclerView recyclerView, View view, int i) {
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
                // The target is cleared first so it holds exactly the source's elements in the
                // source's order. With target [x] and source [y, z], the result is [y, z].
                arrayList.clear();
                arrayList.addAll(this.source);

                RecyclerView recyclerView = this.recyclerView;
                View emptyView = this.emptyView;

                // A detached RecyclerView gets no visibility change and no notification, but the
                // target list is still replaced.
                if (recyclerView.isAttachedToWindow()) {
                    emptyView.setVisibility(View.GONE);
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null) {
                        // notifyDataSetChanged is used because the copy can change any number of
                        // rows at once, and no finer change events are worked out.
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            case 1: {
                ArrayList arrayList = this.target;
                arrayList.clear();
                arrayList.addAll(this.source);

                if (Utilities.IS_RR_LAUNCHER) {
                    // The comparator sorts only the copy. Without the flag, the target keeps the
                    // source order.
                    Collections.sort(arrayList, new SamsungClockWidgetBottomDialogFragment.OnResultComparator());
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
            default: {
                ArrayList arrayList = this.target;
                arrayList.clear();
                arrayList.addAll(this.source);

                RecyclerView recyclerView = this.recyclerView;
                View emptyView = this.emptyView;

                // The same attached-window check applies to this default kind, so a detached view
                // is left as it was.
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
