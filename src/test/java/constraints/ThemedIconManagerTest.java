/*
 * Checks that the themed-icon preview flag unlocks stroke choices. Both singletons are reset
 * first. With only the default shape, a tap on stroke 3 leaves the selected stroke at 0. After
 * ThemedIconManager enables the preview, the test reads the flag back from the manager and also as
 * a row of the launcher's customization provider. The same tap then selects stroke 3 and its
 * color.
 */
package constraints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import app.iconsettings.IconShapeModel;
import app.iconsettings.IconShapeStore;
import app.iconsettings.StrokeColorAdapter;
import app.iconsettings.StrokeOptionClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The themed-icon preview flag: written through the launcher's customization provider, it frees the stroke choice. */
@RunWith(RobolectricTestRunner.class)
public class ThemedIconManagerTest {

    @Test
    public void thePreviewFlagGoesThroughTheProviderAndLetsAStrokeBePickedOnTheDefaultShape() {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing both static instances keeps a shape or a flag left by an earlier test in the
        // same process from deciding the outcome here.
        ThemedIconManager.iconInstance = null;
        IconShapeStore.instance = null;
        IconShapeModel model = new IconShapeModel(IconShapeStore.getInstance(context), null);
        StrokeColorAdapter strokes = new StrokeColorAdapter(model, context);

        // only the default shape and no themed preview: a stroke can't be picked
        new StrokeOptionClickListener(strokes, 3).onClick(new View(context));
        assertEquals(0, model.selectedStroke);

        ThemedIconManager manager = ThemedIconManager.getInstance(context);
        assertTrue(manager.setThemedIconPreviewEnabled(true));
        assertTrue(manager.isThemedIconPreviewEnabled());
        try (Cursor row = context.getContentResolver().query(
                ((androidx.appcompat.app.d_2) manager.helper).n("icon_themed_preview"), null, null, null, null)) {
            assertTrue(row.moveToFirst());
            // The provider keeps the flag as an integer in the boolean_value column, so an enabled
            // preview reads back as 1.
            assertEquals(1, row.getInt(row.getColumnIndexOrThrow("boolean_value")));
        }

        // This is the same tap as above, and only the preview flag has changed since then, so the
        // new result of 3 comes from that flag.
        new StrokeOptionClickListener(strokes, 3).onClick(new View(context));
        assertEquals(3, model.selectedStroke);
        assertEquals(0xff1393FE, model.strokeOption.strokeColor);
    }
}
