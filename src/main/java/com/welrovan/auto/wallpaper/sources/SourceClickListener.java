package com.welrovan.auto.wallpaper.sources;

import android.view.View;

import com.welrovan.auto.wallpaper.room.Source;

/**
 * A tap on a source: the first view means online wallpapers, the second my photos (pref
 * pref_change_wallpaper_form); the source is chosen and the views show the choice.
 */
public final class SourceClickListener implements View.OnClickListener {
    public final ChooseSourceFragment fragment;
    public final Source source;
    public final ChooseSourceFragment.SourceView sourceView;

    public SourceClickListener(ChooseSourceFragment fragment, Source source, ChooseSourceFragment.SourceView sourceView) {
        this.fragment = fragment;
        this.source = source;
        this.sourceView = sourceView;
    }

    @Override
    public void onClick(View view) {
        String form = fragment.sourceViews.indexOf(sourceView) == 0 ? "Form online wallpaper" : "Form my photos";
        fragment.prefs.edit().putString("pref_change_wallpaper_form", form).apply();
        fragment.onSourceChosen(source);
        fragment.populateSourceViews();
    }
}
