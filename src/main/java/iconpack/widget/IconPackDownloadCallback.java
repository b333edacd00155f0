/*
 * Deletes the file when the download fails and ignores progress. On success it walks every zip
 * entry and copies it under dir, making folders as needed.
 */
package iconpack.widget;

import com.lib.request.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A downloaded theme's icon pack: the zip saved as file is unpacked into dir (the
 * "icon_color_adapter_pack" download folder); the zip stays, so it is not fetched again. A failed
 * download leaves no partial file.
 */
public final class IconPackDownloadCallback implements Request.DownloadCallback {
    public final File dir;
    public final File file;

    public IconPackDownloadCallback(File dir, File file) {
        this.dir = dir;
        this.file = file;
    }

    @Override
    public void onError() {
        file.delete();
    }

    @Override
    public void onProgress(long index, long size) {
    }

    @Override
    public void onSuc() {
        try (ZipFile zip = new ZipFile(file)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(dir, entry.getName());
                // An entry such as "../x" resolves outside dir and is skipped. The appended
                // separator keeps a sibling folder whose name starts with dir's name from passing
                // the prefix test.
                if (!target.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // A file's folder entry may come later in the zip or be absent, so its parent is
                // created here.
                target.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                    byte[] buf = new byte[8192];
                    // The loop stops when read returns -1 at the end of the entry.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }
}
