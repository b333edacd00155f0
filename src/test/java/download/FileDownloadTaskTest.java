package download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.welrovan.oreo.tools.Content;

import java.io.File;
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
        assertEquals(true, task.doInBackground(new Object[0]));
        assertArrayEquals(Files.readAllBytes(new File("stubs/contentserver/data/storage.example/wallpaper/night_thumb.jpg").toPath()),
                Files.readAllBytes(new File(dir, "night.jpg").toPath()));

        FileDownloadTask missing = new FileDownloadTask("https://storage.example/wallpaper/none.jpg", dir.getPath(), "none.jpg");
        assertEquals(false, missing.doInBackground(new Object[0]));
        // no partial file that a later call would take as downloaded
        assertFalse(new File(dir, "none.jpg").exists());
    }
}
