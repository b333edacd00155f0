package app.iconpicker2;

import app.download.DownloadDialog;

import com.android.customization.model.iconpack.IconPack2Option;
import com.lib.request.Request;

/**
 * Download callback for one icon pack; it carries what DownloadSuccessTask needs to select that
 * pack.
 */
public final class DownloadCallbackImpl implements Request.DownloadCallback {
    public final IconPackAdapter adapter;
    public final DownloadDialog dialog;
    public final IconPack2Option option;
    public final int position;

    public DownloadCallbackImpl(IconPackAdapter iconPackAdapter, DownloadDialog downloadDialog, IconPack2Option iconPack2Option, int position) {
        this.adapter = iconPackAdapter;
        this.dialog = downloadDialog;
        this.option = iconPack2Option;
        this.position = position;
    }

    @Override
    public final void onError() {
    }

    @Override
    public final void onProgress(long progress, long total) {
    }

    @Override
    public final void onSuc() {
        // Posting through a view puts the dismiss and selection on the UI thread's queue.
        this.adapter.section.titleView.post(new DownloadSuccessTask(this, this.dialog, this.option, this.position));
    }
}
