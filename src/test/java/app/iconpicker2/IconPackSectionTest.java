/*
 * Three Robolectric tests on the icon pack section of the customization picker, reusing find and
 * layout from IconCustomizationFragmentTest. waitFor keeps laying out the decor view until a
 * condition holds, and pack locates a tile by the name in its IconPack2Option tag. The first test
 * downloads a server pack, which must be stored in IconConfigStore and recorded as the preview
 * pack. The second plants a truncated archive under a pack's name; tapping that pack must close
 * the download dialog, show a failure toast and leave no stored config. The third saves a pack in
 * preferences before launch and checks that pack is the one kept on apply.
 */
package app.iconpicker2;

import static app.iconpicker.IconCustomizationFragmentTest.find;
import static app.iconpicker.IconCustomizationFragmentTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.android.customization.model.iconpack.IconPack2Option;
import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.welrovan.oreo.R;
import com.welrovan.oreo.tools.Content;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.iconconfig.IconConfigStore;
import app.iconpicker.IconCustomizationFragment;
import app.util.ListUtils;

/** The icon pack pager lists the server's packs beside the bundled ones; a tap downloads a pack and selects it; the saved pack is the one applied. */
@RunWith(RobolectricTestRunner.class)
public class IconPackSectionTest {

    /**
     * Polls at most 200 times, 50 ms apart, laying out the root each round so newly arrived tiles
     * get bound. The final assertTrue fails the test without a message if the condition never
     * became true.
     */
    private static void waitFor(View root, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            layout(root);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Returns null while no tile with that pack name is in the laid-out hierarchy.
     */
    private static View pack(View root, String name) {
        return find(root, v -> v.getTag() instanceof IconPack2Option && name.equals(((IconPack2Option) v.getTag()).name));
    }

    @Test
    public void aServerPackIsDownloadedAndSelected() throws Exception {
        Content.start();
        CustomizationPickerActivity activity = Robolectric.buildActivity(CustomizationPickerActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Waiting for "Neon" first means the server's list has arrived. "Default" is then only
        // checked for being present alongside it.
        waitFor(root, () -> pack(root, "Neon") != null);
        assertTrue(pack(root, "Default") != null);

        pack(root, "Neon").performClick();
        // A tap records the pack under the theme_icon_pack_preview key, not theme_icon_pack. The
        // download completes asynchronously, so the test waits again.
        waitFor(root, () -> "Neon".equals(ListUtils.getPrefs(activity).getString("theme_icon_pack_preview", "")));
        assertTrue(IconConfigStore.hasConfig(activity, "Neon"));
    }

    @Test
    public void aPackThatFailsToUnpackClosesTheDialog() throws Exception {
        Content.start();
        CustomizationPickerActivity activity = Robolectric.buildActivity(CustomizationPickerActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(root, () -> pack(root, "Pastel") != null);
        // The archive is read from the stubs folder relative to the working directory. Only its
        // first zip.length / 2 bytes are written into the configs dir under the pack's name, so a
        // file exists there but it is a cut-off archive.
        byte[] zip = Files.readAllBytes(Paths.get("stubs/contentserver/data/storage.example/iconpack/pastel.zip"));
        File saved = new File(IconConfigStore.getConfigsDir(activity), "Pastel");
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), Arrays.copyOf(zip, zip.length / 2));

        pack(root, "Pastel").performClick();
        layout(root);
        // The dialog is looked up by its fragment tag download_dialog; a null result means it has
        // been removed.
        waitFor(root, () -> activity.getSupportFragmentManager().findFragmentByTag("download_dialog") == null);
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        // Although a file named Pastel was written before the tap, the store must not report a
        // config for it after the failure.
        assertFalse(IconConfigStore.hasConfig(activity, "Pastel"));
    }

    @Test
    public void theSavedPackAloneIsSelectedAndApplied() throws Exception {
        Content.start();
        // The preference is committed synchronously on the application before the activity is
        // built, so the picker sees "Default furry" at startup. After apply, the same value must
        // still be stored.
        ListUtils.getPrefs(RuntimeEnvironment.getApplication()).edit().putString("theme_icon_pack", "Default furry").commit();
        CustomizationPickerActivity activity = Robolectric.buildActivity(CustomizationPickerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        IconCustomizationFragment fragment = (IconCustomizationFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        fragment.toolbar.getMenu().findItem(R.id.action_apply_theme).getActionView().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Default furry", ListUtils.getPrefs(activity).getString("theme_icon_pack", null));
    }
}
