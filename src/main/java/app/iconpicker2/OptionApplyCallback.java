/*
 * Runs after an icon pack preview has been stored. On success, the section's chosen options become
 * just this one, and a list update carrying the previous position is posted to the presenter's
 * list. On error nothing changes.
 */
package app.iconpicker2;

import java.util.ArrayList;

import app.callbacks.RequestManagerFactory;
import app.theme.options.OptionsPresenter;

/** An icon colour pack was previewed: the page shows it as chosen (UpdateListRunnable). */
public final class OptionApplyCallback implements RequestManagerFactory {
    public final IconPickerPageHolder section;
    public final IconColorOption option;
    public final OptionsPresenter presenter;
    public final int previousPosition;

    public OptionApplyCallback(IconPickerPageHolder section, IconColorOption option, OptionsPresenter presenter, int previousPosition) {
        this.section = section;
        this.option = option;
        this.presenter = presenter;
        this.previousPosition = previousPosition;
    }

    @Override
    public void onSuccess() {
        ArrayList chosen = new ArrayList();
        chosen.add(option);
        // Clearing and refilling keeps the same list object that the section holds in its final
        // field.
        section.options.clear();
        section.options.addAll(chosen);
        // post runs the update on the view's UI thread rather than inside this callback.
        presenter.recyclerView.post(new UpdateListRunnable(this, presenter, chosen, option, previousPosition));
    }

    @Override
    public void onError(Throwable throwable) {
    }
}
