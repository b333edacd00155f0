/*
 * Routes a view click to one of four actions chosen by kind, casting the untyped source and value
 * fields to the types each action needs. Kind 0 clears a stored first-wallpaper tip flag and hides
 * a view. Kind 1 runs a wrapped click listener, then dismisses a snackbar. Kind 2 passes an icon
 * option to each listener in the presenter's set. Every other kind hands a document file to an
 * icon pack adapter's listener.
 */
package app.dispatch2;

import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.util.HashSet;
import java.util.Set;

import app.jalrovik.ui.IconPackAdapter;
import app.theme.options.OptionAdapter;
import app.theme.options.OptionListener;
import app.theme.options.OptionsPresenter;
import androidx.documentfile.provider.DocumentFile;
import option.IconOption;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Any value other than 0, 1 or 2 falls to the default branch. Source and value must match what
     * the chosen branch casts to, or the click throws ClassCastException.
     */
    public final int kind;
    public final Object source;
    public final Object value;

    public ActionClickListener(int kind, Object source, Object value) {
        this.kind = kind;
        this.source = source;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // commit writes synchronously, so the flag is saved before the tip view is hidden.
            case 0:
                ((SharedPreferences) this.source).edit().putBoolean("is_first_wallpaper_tips", false)
                        .commit();
                ((View) this.value).setVisibility(View.GONE);
                return;
            case 1:
                ((View.OnClickListener) this.value).onClick(view);
                ((Snackbar) this.source).dismiss();
                return;
            case 2:
                OptionsPresenter presenter = (OptionsPresenter) ((OptionAdapter) this.source).source;
                IconOption option = (IconOption) this.value;

                if (presenter.options.contains(option)) {
                    Set<OptionListener> seen = presenter.seen;

                    if (!seen.isEmpty()) {
                        // Notify a copy so listeners may unregister while being called.
                        Set<OptionListener> recipients = new HashSet<>(seen);

                        for (OptionListener recipient : recipients) {
                            recipient.onOptionChanged(option);
                        }
                    }
                    return;
                }
                // Thrown only for an option missing from the presenter's list. A known option with
                // no listeners returns quietly.
                throw new IllegalArgumentException("Invalid option");

            default:
                ((IconPackAdapter) this.source).getListener().invoke((DocumentFile) this.value);
                return;
        }
    }
}
