/*
 * Fetches one file in the background, publishing a percentage as it goes. A body whose size
 * differs from the announced length counts as a failure. onPostExecute and onProgressUpdate only
 * forward to AsyncTask and touch no UI.
 */
package download;

import android.os.AsyncTask;

import com.lib.request.interceptor.ContentHostInterceptor;
import util.ThemeUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads url to directory/fileName and creates the directory in the constructor. An existing
 * file is left as it is and counts as success. Any exception deletes the partial file and returns false.
 */
public final class FileDownloadTask extends AsyncTask {

    public final String url;
    public final String directory;
    public final String fileName;

    public FileDownloadTask(String url, String directory, String fileName) {
        super();
        this.url = url;
        this.directory = directory;
        this.fileName = fileName;

        // The folder is made on the constructing thread, so it exists before execute is called.
        // The result of mkdirs is not checked.
        final File file = new File(directory);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        File file = new File(directory + File.separator + fileName);
        // A file already at this path is reused without any network request.
        if (!file.exists()) {
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(ContentHostInterceptor.url(this.url));
                URLConnection conn = url.openConnection();
                conn.connect();
                input = new BufferedInputStream(url.openStream(), 8192);
                // This is -1 when the server sends no length. In that case no progress is
                // published and the size check is skipped.
                int lengthOfFile = conn.getContentLength();
                file.createNewFile();
                output = new FileOutputStream(file);
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    output.write(data, 0, count);
                    if (lengthOfFile > 0) {
                        // This uses long arithmetic: 700 of 2800 bytes gives 25.
                        publishProgress(new Integer[]{(int) (total * 100 / lengthOfFile)});
                    }
                }
                output.flush();
                output.close();
                input.close();
                // The exception is thrown into the catch below, so the short file is deleted and
                // false is returned.
                if (lengthOfFile > 0 && total != lengthOfFile) {
                    throw new java.io.IOException("incomplete download: " + total + " of " + lengthOfFile);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ThemeUtils.closeQuietly(output);
                ThemeUtils.closeQuietly(input);
                file.delete();
                return false;
            }
        }
        return true;
    }

    /**
     * This only forwards to AsyncTask; nothing else happens when the task ends.
     */
    @Override
    public final void onPostExecute(Object object) {

        super.onPostExecute((Boolean) object);
    }

    @Override
    public final void onProgressUpdate(Object[] values) {
        super.onProgressUpdate((Integer[]) values);
    }
}
