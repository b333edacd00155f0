/*
 * Posts a task that attaches one item decoration, built from the stored list, to a RecyclerView.
 * The kind field picks the decoration: 0 gives the clock-weather decoration, and any other value
 * gives the fragment's nested ItemOffsetDecoration.
 */
package com.torrovex.launcher.widget.custom;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class DecorationRunnable implements Runnable {
    public final int kind;
    public final RecyclerView recyclerView;
    public final ArrayList items;

    public DecorationRunnable(RecyclerView recyclerView, ArrayList arrayList, int i) {
        this.kind = i;
        this.recyclerView = recyclerView;
        this.items = arrayList;
    }

    @Override
    public final void run() {
        // Each run adds a new decoration and removes none, so running the same instance twice
        // stacks two decorations on the list.
        switch (this.kind) {
            case 0: {
                ComposeClockWeatherItemDecoration decoration = new ComposeClockWeatherItemDecoration(this.items);
                this.recyclerView.addItemDecoration(decoration);
                return;
            }
            default: {
                SamsungClockWidgetBottomDialogFragment.ItemOffsetDecoration decoration = new SamsungClockWidgetBottomDialogFragment.ItemOffsetDecoration(this.items);
                this.recyclerView.addItemDecoration(decoration);
                return;
            }
        }
    }
}
