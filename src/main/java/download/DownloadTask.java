/*
 * Runs one of two background downloads, chosen by type. Type 0 fetches a zip into
 * directory/fileName and reports percent to the adapter's progress dialog. It then unpacks the zip
 * into the target directory while listing every extracted path, and on success dismisses the
 * dialog and runs a stored Runnable. Any other type fetches a video and its thumbnail into the
 * app's external files under VideoWallpaper/, drives a DownloadProgressButton, and ends with a
 * toast for the outcome. The Object fields hold different kinds of value per type, and they must
 * be set to match before execute is called.
 */
package download;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.lib.request.interceptor.ContentHostInterceptor;
import com.welrovan.oreo.R;
import com.welrovan.theme.store.livewallpaper.videowallpaper.DownloadProgressButton;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity;

import paths.PathUtils;
import text.PathBuilder;
import toast.ToastUtils;
import util.ThemeUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class DownloadTask extends AsyncTask {
    /**
     * For type 0, this is the folder the zip is saved in. For other types, it is the thumbnail
     * URL, read into thumbnailUrl in doInBackground.
     */
    public String directory;
    /**
     * In both branches, this value is passed through ContentHostInterceptor.url before a
     * connection is opened.
     */
    public String url;
    // type 0: unzip directory; otherwise a weak reference to the preview activity
    public Object target;
    // type 0: list of extracted file paths; otherwise the preview activity
    public Object context;
    /**
     * For type 0, this is the name of the zip inside directory. For other types, it is the base
     * name of both the .mp4 and the .jpg under VideoWallpaper/.
     */
    public String fileName;
    // type 0: callback holder; otherwise the progress button
    public Object owner;

    /**
     * A value of 0 picks the zip branch in every method. onPreExecute resets the button only for
     * 1, while the other methods treat every non-zero value alike.
     */
    public final int type;

    public DownloadTask(int type) {
        super();
        this.type = type;
    }

    @Override
    public void onPreExecute() {
        switch (type) {
            case 1:
                // The button moves to state 1 only if it is not already there, and any started
                // animator is then ended. Progress is reset to 0 either way.
                DownloadProgressButton d = (DownloadProgressButton) owner;

                if (d.state != 1) {
                    d.state = 1;
                    d.invalidate();
                    if (d.animators != null) {
                        for (ValueAnimator animator : (ArrayList<ValueAnimator>) d.animators) {
                            if (animator != null && animator.isStarted()) {
                                animator.end();
                            }
                        }
                    }
                }
                d.setProgress(0);
                super.onPreExecute();
                break;
            default:
                super.onPreExecute();
                break;
        }
    }

    /**
     * For non-zero types, the result is an Integer: null when the activity is gone or finishing or
     * the task is cancelled, 0 when the video already exists, 1 after a fresh download, and -1 on
     * failure. Type 0 returns a Boolean. The thumbnail outcome never changes the result.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        switch (type) {
            default:
                Integer result = null;
                WeakReference weakReference = (WeakReference) target;
                VideoPreviewActivity context = (VideoPreviewActivity) weakReference.get();
                // The activity is only weakly held, so a closed preview screen skips all work and
                // the method returns null.
                if (context != null && !context.isFinishing() && !isCancelled()) {
                    String url = this.url;
                    String thumbnailUrl = this.directory;
                    Context context1 = (VideoPreviewActivity) this.context;
                    String path = context1.getExternalFilesDir(null) + "/";
                    String videoFilePath = com.google.android.gms.internal.ads.a_2.m(
                            new StringBuilder("VideoWallpaper/"), this.fileName, ".mp4");
                    String thumbnailFilePath = PathBuilder.concat("VideoWallpaper/", this.fileName, ".jpg");
                    File folder = new File(PathUtils.concat(path, "VideoWallpaper/"));
                    if (!folder.exists()) {
                        folder.mkdir();
                    }
                    File thumbFile = new File(PathUtils.concat(path, thumbnailFilePath));
                    // A thumbnail already on disk is reused. A failed fetch deletes the partial
                    // .jpg, and the code goes on to the video.
                    if (!thumbFile.exists()) {
                        InputStream input = null;
                        OutputStream output = null;
                        try {
                            URL u = new URL(ContentHostInterceptor.url(thumbnailUrl));
                            URLConnection conn = u.openConnection();
                            conn.connect();
                            input = new BufferedInputStream(u.openStream(), 8192);
                            thumbFile.createNewFile();
                            output = new FileOutputStream(thumbFile);
                            byte[] data = new byte[1024];
                            int count;
                            while ((count = input.read(data)) != -1) {
                                output.write(data, 0, count);
                            }
                            output.flush();
                            output.close();
                            input.close();

                        } catch (Exception e) {
                            e.printStackTrace();
                            ThemeUtils.closeQuietly(input);
                            ThemeUtils.closeQuietly(output);
                            thumbFile.delete();
                        }
                    }
                    File videoFile = new File(PathUtils.concat(path, videoFilePath));
                    if (!videoFile.exists()) {
                        InputStream input = null;
                        OutputStream output = null;
                        try {
                            URL u = new URL(ContentHostInterceptor.url(url));
                            URLConnection conn = u.openConnection();
                            conn.connect();
                            // getContentLength gives -1 when the length is unknown. In that case
                            // no progress is published and the length check below is skipped.
                            int lengthOfFile = conn.getContentLength();
                            input = new BufferedInputStream(u.openStream(), 8192);
                            videoFile.createNewFile();
                            output = new FileOutputStream(videoFile);
                            byte[] data = new byte[1024];
                            long total = 0;
                            int count;
                            while ((count = input.read(data)) != -1) {
                                total += count;
                                if (lengthOfFile > 0) {
                                    // total is a long, so total * 100 is computed in long. For a
                                    // 30,000,000-byte file this reaches 3,000,000,000, past
                                    // Integer.MAX_VALUE, yet the percent still ends at 100.
                                    // Halfway through a 2048-byte file, 1024 * 100 / 2048 = 50.
                                    publishProgress(new Integer[]{(int) (total * 100 / lengthOfFile)});
                                }
                                output.write(data, 0, count);
                            }
                            output.flush();
                            output.close();
                            input.close();
                            // This check runs after the streams are closed. The throw goes to the
                            // catch below, which deletes the file and leaves -1 as the result.
                            if (lengthOfFile > 0 && total != lengthOfFile) {
                                throw new IOException("incomplete download: " + total + " of " + lengthOfFile);
                            }
                            // setPackage limits the media scan request to receivers in this app's
                            // own package.
                            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                            intent.setData(Uri.fromFile(videoFile));
                            intent.setPackage(context1.getPackageName());
                            context1.sendBroadcast(intent);
                            return 1;
                        } catch (Exception e) {
                            e.printStackTrace();
                            ThemeUtils.closeQuietly(input);
                            ThemeUtils.closeQuietly(output);
                            // a partial video would later count as downloaded
                            videoFile.delete();
                            result = -1;
                        }
                    } else {
                        // An existing video is not fetched again and reports 0.
                        result = 0;
                    }
                }
                return result;
            case 0:
                // A task cancelled before it starts returns false without touching the network.
                if (isCancelled()) {
                    return false;
                } else {
                    HttpURLConnection connection = null;
                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;
                    try {
                        URL url = new URL(ContentHostInterceptor.url(this.url));
                        connection = (HttpURLConnection) url.openConnection();
                        // Both the connect and read timeouts are 50000 ms, which is 50 seconds.
                        connection.setConnectTimeout(50000);
                        connection.setReadTimeout(50000);
                        connection.connect();

                        inputStream = connection.getInputStream();

                        final int fileSize = connection.getContentLength();
                        final File file = new File(this.directory + File.separator + this.fileName);
                        // Any old file or folder at this path is removed first. In both cases
                        // FileOutputStream then writes a fresh file from byte 0.
                        if (file.exists()) {
                            deleteRecursive(file);
                        } else {
                            file.createNewFile();
                        }
                        file.setReadable(true);
                        file.setWritable(true);
                        file.setExecutable(true);
                        fileOutputStream = new FileOutputStream(file);

                        byte[] buffer = new byte[256];
                        long total = 0;
                        while (true) {
                            int bytes = inputStream.read(buffer);
                            if (bytes == -1) {
                                break;
                            }
                            total += bytes;
                            // This uses the same percent math as the video branch: 64,000 of
                            // 256,000 bytes gives 25.
                            if (fileSize > 0) {
                                long percentProgress = total * 100 / fileSize;
                                publishProgress(new Integer[]{(int) percentProgress});
                            }
                            fileOutputStream.write(buffer, 0, bytes);
                        }
                        inputStream.close();
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        connection.disconnect();

                        // A file shorter than the reported Content-Length is a broken-off download:
                        // it is deleted and the task fails, so it never counts as downloaded.
                        if (fileSize > 0 && fileSize != file.length()) {
                            file.delete();
                            return false;
                        }
                        // Unpacking runs here on the background thread, and an IOException from it
                        // goes to the same catch as a download error.
                        unzip(file, (String) target);
                        return true;
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        return false;
                    } catch (IOException e) {
                        e.printStackTrace();
                        ThemeUtils.closeQuietly(inputStream);
                        ThemeUtils.closeQuietly(fileOutputStream);
                        if (connection != null) {
                            connection.disconnect();
                        }
                        // Whichever step failed, download or unzip, the zip file at this path is
                        // deleted.
                        new File(this.directory + File.separator + this.fileName).delete();
                        return false;
                    }
                }
        }
    }

    /**
     * This runs on the UI thread with the values given to publishProgress.
     */
    @Override
    public final void onProgressUpdate(Object[] values) {
        switch (this.type) {
            case 0:
                Integer[] params = (Integer[]) values;
                super.onProgressUpdate(params);
                // owner is cast to d_2, and its b field is cast to the adapter. A value of 42
                // becomes the dialog message 42%.
                androidx.appcompat.app.d_2 runnable_s = (androidx.appcompat.app.d_2) owner;
                if (runnable_s != null) {
                    ((WallpaperListAdapter) runnable_s.b).progressDialog.setMessage(params[0].intValue() + "%");
                }
                break;
            default:
                Integer[] p = (Integer[]) values;
                if (!isCancelled()) {
                    // Every publishProgress call in this class passes one value, so the button
                    // branch is the one taken. A second value only matters when it is -1, which
                    // returns before super is called.
                    if (p.length > 1) {
                        int progress = (int) p[1];
                        if (progress == -1) {
                            return;
                        }
                    } else {
                        int progress = (int) p[0];
                        DownloadProgressButton pb = (DownloadProgressButton) owner;
                        pb.setProgress(progress);
                    }
                    super.onProgressUpdate(p);
                }
        }
    }

    /**
     * Type 0 dismisses the adapter's progress dialog on both outcomes. Only on success does it
     * then run the Runnable cast from the d_2's a field.
     */
    @Override
    public final void onPostExecute(Object o) {
        switch (this.type) {
            case 0:
                Boolean aBoolean = (Boolean) o;
                super.onPostExecute(aBoolean);
                androidx.appcompat.app.d_2 wrapper = (androidx.appcompat.app.d_2) owner;
                if (wrapper != null) {
                    if (aBoolean) {
                        WallpaperListAdapter w1 = (WallpaperListAdapter) (wrapper.b);
                        if (w1.progressDialog != null && w1.progressDialog.isShowing()) {
                            // Any exception from dismiss is swallowed, so the Runnable below still
                            // runs.
                            try {
                                w1.progressDialog.dismiss();
                            } catch (Exception ignored) {
                            }
                        }

                        // A null Runnable simply skips the follow-up step.
                        Runnable r = (Runnable) wrapper.a;
                        if (r != null) {
                            r.run();
                        }
                    } else {
                        WallpaperListAdapter w2 = (WallpaperListAdapter) (wrapper.b);
                        if (w2.progressDialog != null && w2.progressDialog.isShowing()) {
                            try {
                                w2.progressDialog.dismiss();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
                break;
            default:
                Integer integer = (Integer) o;
                // A null result means the activity was gone or finishing in doInBackground. A
                // cleared WeakReference stays cleared and a finishing activity stays finishing, so
                // these guards skip the unboxing below for that case. A cancelled task gets
                // onCancelled instead of this method.
                WeakReference weakReference = (WeakReference) target;
                VideoPreviewActivity context = (VideoPreviewActivity) weakReference.get();
                if (context != null) {
                    if (!context.isFinishing()) {
                        int r = integer;
                        Context context1 = (VideoPreviewActivity) this.context;
                        // A result of -1 shows the error toast, and 0 the already-downloaded
                        // toast. A result of 1 shows the success toast and sends a download_video
                        // broadcast limited to this app's package.
                        if (r != -1) {
                            if (r != 0) {
                                if (r == 1) {
                                    ToastUtils.makeText(context1, R.string.download_success, 1).show();
                                    Intent intent = new Intent("download_video");
                                    intent.setPackage(context1.getPackageName());
                                    context1.sendBroadcast(intent);
                                }
                            } else {
                                ToastUtils.makeText(context1, R.string.download_existed, 1).show();
                            }
                        } else {
                            ToastUtils.makeText(context1, R.string.error, 1).show();
                        }
                        super.onPostExecute(o);
                    }
                }
        }
    }

    /**
     * Deletes depth first: for folder a holding file b, b is deleted before a. A missing path
     * returns at once. An empty folder, or one whose listing is null, is deleted directly. Delete
     * results are ignored.
     */
    public static void deleteRecursive(File file) {
        if (!file.exists()) return;
        if (file.isDirectory()) {
            File children[] = file.listFiles();
            if (children == null || children.length == 0) {
                file.delete();
                return;
            }
            for (int i = 0; i < children.length; i++) {
                deleteRecursive(children[i]);
            }
        }
        file.delete();
    }

    /**
     * Extracts each file entry of the zip under directory, adds each target path to the list held
     * in context, and keeps files that already exist. An IOException while writing closes the zip
     * and is rethrown.
     */
    public void unzip(File file, String directory) throws IOException {
        File dir = new File(directory);
        if (!dir.exists()) dir.mkdirs();
        String dirPath = dir.getCanonicalPath();
        // The trailing separator makes the prefix test exact. With target /x/out, the entry path
        // /x/out2/a does not start with /x/out/, so it is refused.
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        ZipFile zip = new ZipFile(file);
        Enumeration<?> entries = zip.entries();
        byte[] buffer = new byte[1024];
        while (entries.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            InputStream in = null;
            OutputStream out = null;
            // Directory entries are skipped; folders are made on demand from each file's parent
            // below.
            if (entry.isDirectory()) {
                continue;
            } else {
                File f = new File(directory, entry.getName());
                try {
                    String fPath = f.getCanonicalPath();
                    // An entry such as ../a.txt resolves outside dirPath. The exception is caught
                    // right away, the zip is closed and the method returns normally, so files
                    // written so far stay and the caller sees success.
                    if (!fPath.startsWith(dirPath)) {
                        throw new SecurityException("Found Zip Path Traversal Vulnerability with " + fPath);
                    }
                } catch (SecurityException e) {
                    // Stop extracting on an unsafe entry path.
                    zip.close();
                    return;
                }
                ((ArrayList) context).add(f.getAbsolutePath());
                if (!f.getParentFile().exists()) {
                    Log.e("DownLoadAndDecZipTask", "make=" + f.getParentFile().getAbsolutePath());
                    f.getParentFile().mkdirs();
                }
                // An existing file is neither overwritten nor compared, yet its path was already
                // added to the list above.
                if (f.exists()) continue;
                try {
                    out = new BufferedOutputStream(new FileOutputStream(f));
                    in = new BufferedInputStream(zip.getInputStream(entry));
                    int count;
                    while ((count = in.read(buffer, 0, buffer.length)) != -1) {
                        out.write(buffer, 0, count);
                    }
                    in.close();
                    out.close();
                } catch (IOException e) {
                    ThemeUtils.closeQuietly(in);
                    ThemeUtils.closeQuietly(out);
                    // The zip is closed before rethrowing, and the caller's catch then deletes the
                    // downloaded archive.
                    zip.close();
                    throw e;
                }
            }
        }
        zip.close();
    }


}
