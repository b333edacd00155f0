/*
 * Opens MainActivity on the "IconPack" config and taps the first item of the first editor page,
 * which opens the logo bottom sheet. From the sheet it opens the pack selection dialog, injects a
 * zip from the stubs folder as a second list entry and taps that entry. The test passes when the
 * current config's icon pack becomes "neon" and configs.json exists under that pack's path. Its
 * waitFor inlines the same 1080x1920 measure, layout and looper idle as the shared layout helper.
 */
package app.jalrovik.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.RecyclerView;

import com.galnerel.edit.studio.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import paths.IconStudioPaths;

/** The editor's "change icon pack" dialog: a picked pack zip is unpacked and becomes the config's pack. */
@RunWith(RobolectricTestRunner.class)
public class IconPackSelectFragmentTest {

    /**
     * Gives up after 200 rounds of 50 ms, and the final assertion then fails the test.
     */
    private static void waitFor(View root, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aPickedZipIsExtractedAndSetAsThePack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class).putExtra("config", "IconPack")).setup().get();
        View root = activity.getWindow().getDecorView();
        // The config LiveData is null until loading finishes, and later steps dereference it.
        waitFor(root, () -> activity.getCurrentConfigState().getValue() != null);

        IconEditFragment logoPage = activity.getEditorPagesState().getValue().get(0);
        logoPage.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        LogoEditBottomSheet sheet = (LogoEditBottomSheet) logoPage.getChildFragmentManager()
                .findFragmentByTag("LogoDisplayBottomSheetFragment");
        sheet.binding.changeIconpackButton.performClick();
        ShadowLooper.idleMainLooper();
        IconPackSelectFragment packs = (IconPackSelectFragment) logoPage.getChildFragmentManager()
                .findFragmentByTag("IconPackSelectFragment");
        // Before anything is injected, the adapter holds a single entry.
        assertEquals(1, packs.adapter.getItemCount());

        DocumentFile zip = DocumentFile.fromFile(new File("stubs/contentserver/data/storage.example/iconpack/neon.zip"));
        // The list is replaced with the default pack followed by the zip, so the zip sits at
        // adapter position 1.
        packs.adapter.submitList(Arrays.asList(packs.getDefaultPack(), zip));
        View dialogRoot = packs.getDialog().getWindow().getDecorView();
        RecyclerView list = packs.binding.recyclerView;
        // The dialog has its own window, so that window's decor view, not the activity's, is laid
        // out so position 1 gets a view holder.
        waitFor(dialogRoot, () -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The expected pack name equals the zip's base name, neon. The config is updated
        // asynchronously, so the test waits on the activity's root.
        waitFor(root, () -> "neon".equals(activity.getCurrentConfigState().getValue().getIconPack()));
        assertTrue(new File(IconStudioPaths.iconPackPath(context, "neon"), "configs.json").exists());
    }
}
