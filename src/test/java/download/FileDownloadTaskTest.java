/*
 * Tests FileDownloadTask by calling its doInBackground directly. Against the local content server
 * that Content.start brings up, a known url must be written byte for byte into the target
 * directory and report true. An unknown url must report false and leave no file. A second test
 * answers from a raw loopback socket with a truncated body, to check that a download cut short
 * also reports false and leaves no file.
 */
package download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.welrovan.oreo.tools.Content;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The single-file download the video preview uses for its thumbnail (ClickDispatcher). */
@RunWith(RobolectricTestRunner.class)
public class FileDownloadTaskTest {

    @Test
    public void downloadsTheFileAndLeavesNothingWhenItFails() throws Exception {
        Content.start();
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), ".ThemePlay/wallpaper/thumb");
        FileDownloadTask task = new FileDownloadTask("https://storage.example/wallpaper/night_thumb.jpg", dir.getPath(), "night.jpg");
        // Calling doInBackground directly runs the download on the test thread, so its Boolean
        // result can be checked at once without any executor.
        assertEquals(true, task.doInBackground(new Object[0]));
        // The expected bytes come from the content server's data folder, where the requested url's
        // host and path map to this file.
        assertArrayEquals(Files.readAllBytes(new File("stubs/contentserver/data/storage.example/wallpaper/night_thumb.jpg").toPath()),
                Files.readAllBytes(new File(dir, "night.jpg").toPath()));

        FileDownloadTask missing = new FileDownloadTask("https://storage.example/wallpaper/none.jpg", dir.getPath(), "none.jpg");
        assertEquals(false, missing.doInBackground(new Object[0]));
        // no partial file that a later call would take as downloaded
        assertFalse(new File(dir, "none.jpg").exists());
    }

    @Test
    public void aBrokenOffDownloadLeavesNoFileThatWouldCountAsDone() throws Exception {
        // answers every request with a body that stops at 100 of its declared 4096 bytes
        ServerSocket server = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
        Thread serving = new Thread(() -> {
            // The loop ends once server.close() in the finally block makes accept throw; the catch
            // swallows that, and the loop condition then sees the closed socket.
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    new Thread(() -> {
                        try (Socket s = socket) {
                            // The request is read once and thrown away before the reply is
                            // written.
                            s.getInputStream().read(new byte[4096]);
                            OutputStream out = s.getOutputStream();
                            out.write("HTTP/1.1 200 OK\r\nContent-Type: image/jpeg\r\nContent-Length: 4096\r\n\r\n"
                                    .getBytes(StandardCharsets.US_ASCII));
                            // Only 100 of the announced 4096 bytes are sent before the socket
                            // closes, so the client sees the stream end early.
                            out.write(new byte[100]);
                            out.flush();
                        } catch (Exception ignored) {
                            // the client went away
                        }
                    }).start();
                } catch (Exception ignored) {
                    // closed
                }
            }
        });
        serving.start();
        try {
            File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cut");
            String url = "http://localhost:" + server.getLocalPort() + "/cut.jpg";
            assertEquals(false, new FileDownloadTask(url, dir.getPath(), "cut.jpg").doInBackground(new Object[0]));
            assertFalse(new File(dir, "cut.jpg").exists());
        } finally {
            server.close();
        }
    }
}
