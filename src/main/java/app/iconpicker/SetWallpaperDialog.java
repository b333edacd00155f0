/*
 * Dialog with home, lock and both buttons for setting a wallpaper, shown by
 * IconCustomizationFragment.applyWallpaper. The caller sets titleResId, wallpaperCallback and
 * showHome before showing it; onCreateDialog builds the views and applies button visibility.
 * onDismiss restores the screen orientation saved in the callback's setter unless applied is true.
 * The instance is retained across configuration changes, so these fields survive when the dialog
 * is rebuilt.
 */
package app.iconpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.welrovan.oreo.R;

import java.util.Optional;

import app.actions.ColorPickClickListener;
import app.holder.ActionClickListener;
import app.holder.ClickHandler;
import app.holder.ClickedAdapterHolder;
import app.provider.OrientationRestorer;
import android.view.ContextThemeWrapper;

public class SetWallpaperDialog extends DialogFragment {
    /**
     * While false, dismissing the dialog restores the saved orientation.
     */
    public boolean applied;
    public Button homeButton;
    public Button lockButton;
    public boolean showHome = true;
    /**
     * Final and set to true in the constructor, so the lock button is always visible.
     */
    public final boolean showLock;
    public int titleResId;
    public ClickedAdapterHolder wallpaperCallback;

    public SetWallpaperDialog() {
        this.showLock = true;
        setRetainInstance(true);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // The base dialog is discarded; an AlertDialog with a custom title and body is returned
        // instead.
        super.onCreateDialog(bundle);
        Context context = getContext();
        // The body is inflated with the LightDialogTheme wrapper, the title with the plain
        // context.
        View inflate = View.inflate(new ContextThemeWrapper(getActivity(), R.style.LightDialogTheme), R.layout.dialog_set_wallpaper, null);
        inflate.findViewById(R.id.dialog_set_wallpaper_options).setClipToOutline(true);
        View inflate2 = View.inflate(context, R.layout.dialog_set_wallpaper_title, null);
        ((TextView) inflate2.findViewById(R.id.dialog_set_wallpaper_title)).setText(this.titleResId);
        AlertDialog create =
                new AlertDialog.Builder(
                        context,
                        R.style.LightDialogTheme).setCustomTitle(
                                inflate2).setView(inflate).create();
        Button button = (Button) inflate.findViewById(R.id.set_home_wallpaper_button);
        this.homeButton = button;
        // Each button passes its own action id to its listener; the ids are not interpreted here.
        final int homeActionId = 13;
        button.setOnClickListener(new ActionClickListener(this, homeActionId));
        Button button2 = (Button) inflate.findViewById(R.id.set_lock_wallpaper_button);
        this.lockButton = button2;
        int lockActionId = 14;
        button2.setOnClickListener(new ClickHandler(this, lockActionId));
        Button button3 = (Button) inflate.findViewById(R.id.set_both_wallpaper_button);
        int bothActionId = 9;
        button3.setOnClickListener(new ColorPickClickListener(this, bothActionId));
        // Buttons exist only from this point, so any earlier updateButtons call had no effect and
        // visibility is applied here.
        updateButtons();
        return create;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        ClickedAdapterHolder callback = this.wallpaperCallback;
        if (callback != null) {
            // Dismissed without applying: restore the orientation saved before the dialog was shown
            if (!this.applied) {
                // Restores only when an orientation was stored; an empty Optional does nothing.
                androidx.slidingpanelayout.widget.d_2 wallpaperSetter = (androidx.slidingpanelayout.widget.d_2) callback.first;
                ((Optional) wallpaperSetter.d).ifPresent(new OrientationRestorer(wallpaperSetter, (FragmentActivity) callback.second));
            }
        }
    }

    /**
     * Null-safe, so it can be called before the dialog's views exist.
     */
    public final void updateButtons() {
        Button button = this.homeButton;
        if (button != null) {
            button.setVisibility(this.showHome ? 0 : 8);
        }
        Button button2 = this.lockButton;
        if (button2 != null) {
            button2.setVisibility(this.showLock ? 0 : 8);
        }
    }
}
