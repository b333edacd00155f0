/*
 * Builds a dialog that holds a spinner and a downloading label side by side in a padded row.
 */
package app.download;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.welrovan.oreo.R;

/** Progress dialog shown while a pack downloads; the caller dismisses it when done. */
public final class DownloadDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses and outside taps cannot close it, so it stays until the caller dismisses
        // it.
        setCancelable(false);
        // Converts 24 dp to pixels with the screen density; for example, density 3 gives 72 px.
        int padding = (int) (24 * requireContext().getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(requireContext()));
        TextView text = new TextView(requireContext());
        text.setText(R.string.downloading);
        text.setPadding(padding, 0, 0, 0);
        layout.addView(text);
        return new AlertDialog.Builder(requireContext()).setView(layout).create();
    }
}
