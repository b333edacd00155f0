/*
 * Shows the source's label in a short toast on a long press.
 */
package com.welrovan.auto.wallpaper.sources;

import android.view.View;
import android.widget.Toast;

import com.welrovan.auto.wallpaper.room.Source;

/** A long press on a source shows its name. */
public final class SourceLongClickListener implements View.OnLongClickListener {
    public final ChooseSourceFragment fragment;
    public final Source source;

    public SourceLongClickListener(ChooseSourceFragment fragment, Source source) {
        this.fragment = fragment;
        this.source = source;
    }

    @Override
    public boolean onLongClick(View view) {
        Toast.makeText(view.getContext(), source.label, Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
