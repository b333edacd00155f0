package com.torrovex.launcher.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.torrovex.launcher.setting.SettingsActivity;
import com.welrovan.oreo.R;

import app.holder.ActionClickListener;

/** Asks the user to make this launcher the default home app; its set button is ActionClickListener kind 6. */
public class SetDefaultLauncherDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setMessage(R.string.set_default_launcher_message)
                .setNegativeButton(R.string.set_default_launcher_later, null)
                .setPositiveButton(R.string.set_default_launcher_set, null)
                .create();
        // Set on show, so the button runs the listener instead of the builder's auto-dismiss.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(new ActionClickListener(this, 6)));
        return dialog;
    }

    /** The set button: opens the system's home-app choice and closes the dialog. */
    public static void handleClick(SetDefaultLauncherDialog dialog) {
        if (dialog.getActivity() != null) {
            SettingsActivity.makeDefaultLauncherPre(dialog.getActivity());
        }
        dialog.dismissAllowingStateLoss();
    }
}
