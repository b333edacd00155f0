/*
 * Runs after an icon color option has been applied. It makes the given list both the previewed and
 * the applied list of the presenter, signals the page's view model, and redraws the previously
 * selected tile if it differs from the new option's position.
 */
package app.iconpicker2;

import java.util.ArrayList;

import app.theme.options.OptionsPresenter;

public final class UpdateListRunnable implements Runnable {
    public final ArrayList list;
    public final OptionsPresenter adapter;
    public final int position;
    public final OptionApplyCallback section;
    public final IconColorOption wallpaper;

    public UpdateListRunnable(OptionApplyCallback applyCallback, OptionsPresenter optionsPresenter, ArrayList arrayList, IconColorOption wallpaperOption, int position) {
        this.section = applyCallback;
        this.adapter = optionsPresenter;
        this.list = arrayList;
        this.wallpaper = wallpaperOption;
        this.position = position;
    }

    @Override
    public final void run() {
        OptionApplyCallback applyCallback = this.section;
        applyCallback.getClass();
        OptionsPresenter optionsPresenter = this.adapter;
        ArrayList arrayList = this.list;
        optionsPresenter.previewed = arrayList;
        optionsPresenter.adapter.notifyDataSetChanged();
        optionsPresenter.applied = arrayList;
        optionsPresenter.adapter.notifyDataSetChanged();
        IconPickerPageHolder wallpaperSection = (IconPickerPageHolder) applyCallback.section;
        wallpaperSection.viewModel.getLiveData().setValue(Boolean.TRUE);
        IconColorOption wallpaperOption = this.wallpaper;
        // A NoneIconOption always maps to position 0. Otherwise the new position is the index of
        // the option's bean in items, or -1 if it is absent.
        int indexOf = wallpaperSection.items.indexOf(wallpaperOption.colorOptionBean);
        if (wallpaperOption instanceof NoneIconOption) {
            indexOf = 0;
        }
        int position = this.position;
        // Only the old tile is redrawn here. If it is at the same position as the new one, nothing
        // is refreshed.
        if (position != indexOf) {
            wallpaperSection.adapter.notifyItemChanged(position);
        }
    }
}
