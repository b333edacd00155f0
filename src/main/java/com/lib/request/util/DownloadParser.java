package com.lib.request.util;

import com.lib.request.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.ResponseBody;

/**
 * Writes a downloaded body into its file, reporting progress to every waiting callback, then tells
 * them it succeeded. The body goes to a ".part" file first, so a broken download never leaves a file
 * that later counts as downloaded. Any failure is thrown to the caller, which reports it.
 */
public final class DownloadParser {
    private DownloadParser() {
    }

    public static void parse(File file, ResponseBody body, ArrayList<Request.DownloadCallback> list) throws IOException {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        File part = new File(file.getPath() + ".part");
        long size = body.contentLength();
        long index = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                index += n;
                for (Request.DownloadCallback callback : new ArrayList<>(list)) {
                    callback.onProgress(index, size);
                }
            }
        }
        if (size > 0 && index != size) {
            part.delete();
            throw new IOException("incomplete download: " + index + " of " + size);
        }
        file.delete();
        if (!part.renameTo(file)) {
            throw new IOException("cannot write " + file);
        }
        for (Request.DownloadCallback callback : new ArrayList<>(list)) {
            callback.onSuc();
        }
    }
}
