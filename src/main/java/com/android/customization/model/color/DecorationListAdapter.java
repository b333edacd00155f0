/*
 * Runs as a worker job that downloads a preview archive, writes it next to dir as dir plus ".zip",
 * unpacks it into dir and always deletes the archive. If any step throws, dir is deleted.
 * Afterwards it takes the list of waiting views for this urlZip out of Request.pendingPreviews.
 * Each live view still tagged with urlZip gets the first existing file for its tagged path, and
 * the UI thread sets it through Request.setLocalPreview.
 */
package com.android.customization.model.color;

import android.content.Context;
import android.view.View;

import com.lib.request.PrefUtils;
import com.lib.request.Request;
import com.lib.request.services.NodeService;
import com.welrovan.oreo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * A worker job; kind picks it. Kind 8 (Request.setPreview): downloads the preview archive urlZip,
 * unpacks it into dir, then shows each preview on the views still waiting for this urlZip, and drops
 * the pending entry so a later call may try again.
 */
public final class DecorationListAdapter implements Runnable {
    /**
     * Tried in this order, and the first existing file wins, so a PNG is used ahead of an SVG of
     * the same name.
     */
    private static final String[] SUFFIXES = {".png", ".9.png", ".jpg", ".jpeg", ".svg"};

    private final String urlZip;
    private final int kind;
    private final File dir;
    private final Context context;

    public DecorationListAdapter(String urlZip, int kind, File dir, Context context) {
        this.urlZip = urlZip;
        this.kind = kind;
        this.dir = dir;
        this.context = context;
    }

    @Override
    public void run() {
        switch (kind) {
            default: {
                // For dir ".../previews/abc", the archive is ".../previews/abc.zip".
                File zip = new File(dir.getPath() + ".zip");
                try {
                    NodeService service = Request.Companion.createRetrofit(Request.Companion.buildClient(context),
                            "https://storage.example/").create(NodeService.class);
                    // execute() blocks, so run() must not be called on the main thread.
                    Response<ResponseBody> response = service.download(urlZip).execute();
                    if (response.body() != null) {
                        dir.getParentFile().mkdirs();
                        // Nothing is written or unpacked when the body is null, but waiting views
                        // are still served from whatever dir already holds.
                        PrefUtils.copyStream(response.body().byteStream(), new FileOutputStream(zip));
                        PrefUtils.unzip(zip, dir);
                    }
                } catch (Exception e) {
                    PrefUtils.deleteFile(dir);
                } finally {
                    zip.delete();
                }
                ArrayList<WeakReference<View>> views;
                // The map is shared with the threads that register waiting views, so it is read
                // and changed only under its own lock.
                synchronized (Request.pendingPreviews) {
                    views = Request.pendingPreviews.remove(urlZip);
                }
                if (views == null) {
                    return;
                }
                for (WeakReference<View> ref : views) {
                    View view = ref.get();
                    // A view that was collected, or that was reused for another preview, no longer
                    // carries this urlZip and is skipped.
                    if (view == null || !urlZip.equals(view.getTag(R.id.preview_tag_id))) {
                        continue;
                    }
                    File file = found((String) view.getTag(R.id.preview_tag_file_path));
                    if (file != null) {
                        view.post(() -> {
                            // The tag is checked again on the UI thread, since the view may have
                            // been reused before the posted block runs.
                            if (urlZip.equals(view.getTag(R.id.preview_tag_id))) {
                                view.setTag(R.id.preview_tag_id, null);
                                view.setTag(R.id.preview_tag_file_path, null);
                                Request.Companion.setLocalPreview(context, view, file);
                            }
                        });
                    }
                }
            }
        }
    }

    /** The tagged path is the last candidate (name.svg); the first existing candidate of that name. */
    private static File found(String path) {
        if (path == null) {
            return null;
        }
        // For "p/icon.svg", base is "p/icon", which is tried as icon.png, icon.9.png, icon.jpg,
        // icon.jpeg and finally icon.svg.
        String base = path.endsWith(".svg") ? path.substring(0, path.length() - 4) : path;
        for (String suffix : SUFFIXES) {
            File file = new File(base + suffix);
            if (file.exists()) {
                return file;
            }
        }
        return null;
    }
}
