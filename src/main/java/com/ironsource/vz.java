package com.ironsource;

import com.lib.request.Request;
import com.lib.request.util.DownloadParser;

import java.io.File;
import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * A project Runnable kept under this package name; kind picks its job.
 * Kind 2 (Request.downloadResource): writes the downloaded body into the file for every caller that
 * waits on the url, reports a failure to each of them, and drops the url from the pending downloads
 * either way so a later call can try again.
 */
public final class vz implements Runnable {
    private final File file;
    private final Response<ResponseBody> response;
    private final ArrayList<Request.DownloadCallback> list;
    private final String url;
    private final Request.DownloadCallback callback;
    private final int kind;

    public vz(File file, Response<ResponseBody> response, ArrayList<Request.DownloadCallback> list, String url,
              Request.DownloadCallback callback, int kind) {
        this.file = file;
        this.response = response;
        this.list = list;
        this.url = url;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default: {
                boolean failed = false;
                try {
                    DownloadParser.parse(file, response.body(), list);
                } catch (Throwable e) {
                    failed = true;
                }
                synchronized (Request.pendingDownloads) {
                    Request.pendingDownloads.remove(url);
                }
                if (failed) {
                    for (Request.DownloadCallback listener : new ArrayList<>(list)) {
                        listener.onError();
                    }
                }
            }
        }
    }
}
