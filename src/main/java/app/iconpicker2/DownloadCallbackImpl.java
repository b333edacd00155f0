package app.iconpicker2;

import app.download.DownloadDialog;
import app.iconconfig.IconConfigStore;
import app.util.AssetUtils;
import drawer.DrawerStyleUtil;
import java.io.File;
import java.io.IOException;

import com.android.customization.model.iconpack.IconPack2Option;
import com.lib.request.PrefUtils;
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

    /** A failed download or unpack closes the progress dialog and leaves the selection as it was. */
    @Override
    public final void onError() {
        this.adapter.section.titleView.post(() -> {
            this.dialog.dismissAllowingStateLoss();
            DrawerStyleUtil.makeToast(this.adapter.context, 0, "Download failed").show();
        });
    }

    @Override
    public final void onProgress(long progress, long total) {
    }

    @Override
    public final void onSuc() {
        // The pack arrives as a zip saved under its folder's name: unpack it into that folder.
        File file = new File(IconConfigStore.getConfigsDir(this.adapter.context) + File.separator + this.option.name);
        File zip = new File(file.getPath() + ".zip");
        if (file.isFile() && file.renameTo(zip)) {
            try {
                AssetUtils.unzip(zip, file.getPath());
            } catch (IOException e) {
                // What was unpacked goes, so a later tap downloads the pack again.
                PrefUtils.deleteDir(file);
                onError();
                return;
            } finally {
                zip.delete();
            }
        }
        // Posting through a view puts the dismiss and selection on the UI thread's queue.
        this.adapter.section.titleView.post(new DownloadSuccessTask(this, this.dialog, this.option, this.position));
    }
}
