/*
 * Runs on the UI thread after a pack has been downloaded and unpacked. It closes the progress
 * dialog, then selects the downloaded option through the adapter so that the tile at the given
 * position is highlighted.
 */
package app.iconpicker2;

import androidx.fragment.app.DialogFragment;

import app.download.DownloadDialog;

import com.android.customization.model.iconpack.IconPack2Option;

public final class DownloadSuccessTask implements Runnable {
    public final DownloadCallbackImpl callback;
    public final DownloadDialog dialog;
    public final IconPack2Option option;
    public final int position;

    public DownloadSuccessTask(DownloadCallbackImpl downloadCallbackImpl, DownloadDialog downloadDialog, IconPack2Option iconPack2Option, int position) {
        this.callback = downloadCallbackImpl;
        this.dialog = downloadDialog;
        this.option = iconPack2Option;
        this.position = position;
    }

    @Override
    public final void run() {
        DialogFragment dialogFragment = this.dialog;
        DownloadCallbackImpl downloadCallbackImpl = this.callback;
        downloadCallbackImpl.getClass();
        // Dismissing a DialogFragment can throw once its host's state is saved. Any exception is
        // swallowed so that the selection below still happens.
        try {
            dialogFragment.dismiss();
        } catch (Exception e) {
            // ignored
        }
        downloadCallbackImpl.adapter.selectOption(this.option, this.position);
    }
}
