/*
 * Rebuilds the chooser's sourceViews from each new source list, in the list's order, and then asks
 * the fragment to redraw them.
 */
package com.welrovan.auto.wallpaper.sources;

import android.graphics.drawable.GradientDrawable;

import androidx.lifecycle.Observer;

import com.welrovan.auto.wallpaper.room.Source;

import java.util.List;

/** The list of sources changed: the chooser gets one view (round tinted image) per source. */
public final class SourceListObserver implements Observer<List<Source>> {
    public final ChooseSourceFragment fragment;

    public SourceListObserver(ChooseSourceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<Source> sources) {
        // Clearing first drops views of sources that are gone. A null list leaves the chooser
        // empty but still redrawn.
        fragment.sourceViews.clear();
        if (sources != null) {
            for (Source source : sources) {
                // SourceView is an inner class, so each one is created on this fragment instance.
                ChooseSourceFragment.SourceView view = fragment.new SourceView();
                view.source = source;
                GradientDrawable background = new GradientDrawable();
                background.setShape(GradientDrawable.OVAL);
                // Rows seeded with color 0 get a fixed opaque default tint instead of a fully
                // transparent circle.
                background.setColor(source.color != 0 ? source.color : 0xFF607D8B);
                view.background = background;
                fragment.sourceViews.add(view);
            }
        }
        fragment.populateSourceViews();
    }
}
