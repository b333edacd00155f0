/*
 * Checks the icon layout screen, whose AppearanceType extra picks which of the drawer or desktop
 * settings it edits. For the drawer, the shape section is hidden, the scale seek bar stores a
 * float scale, and turning labels off stores the choice and disables the label shadow switch. For
 * the desktop, each shape button stores the shape read back through FileUtils, and the label size
 * seek bar stores a float text size.
 */
package com.torrovex.launcher.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import com.material.widget.Switch;
import com.torrovex.launcher.BubbleTextView;
import com.welrovan.oreo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IconLayoutActivityTest {

    @Test
    public void drawerLabelsAndIconSizeAreSavedAndShown() {
        // The drawer value makes the screen edit the ui_drawer preferences.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IconLayoutActivity.class)
                .putExtra("AppearanceType", "drawer");
        IconLayoutActivity activity = Robolectric.buildActivity(IconLayoutActivity.class, intent).setup().get();
        // The drawer has no shape section.
        assertEquals(View.GONE, activity.findViewById(R.id.icon_shape).getVisibility());

        ((SeekBar) activity.findViewById(R.id.scale_seekbar)).setProgress(50);
        // Seek bar progress 50 is stored as an icon scale of 1.3; the float is compared within
        // 0.001.
        assertEquals(1.3f, LauncherPrefs.getFloatCustomDefault(activity, "ui_drawer_icon_scale"), 0.001f);

        activity.findViewById(R.id.label_visible).performClick();
        // The read falls back to true, so false proves the tap turned labels off.
        assertFalse(LauncherPrefs.getBooleanCustomDefault(activity, "ui_drawer_text_visible", true));
        // With labels hidden, the label shadow switch is disabled.
        assertFalse(activity.findViewById(R.id.label_shadow).isEnabled());
        BubbleTextView preview = (BubbleTextView) ((android.view.ViewGroup) activity.findViewById(R.id.preview_icons)).getChildAt(0);
        assertFalse(((Switch) activity.findViewById(R.id.label_visible)).isChecked());
        assertTrue(preview != null);
    }

    @Test
    public void desktopShapeIsStored() {
        // The desktop value makes the screen edit the ui_desktop preferences and show the shape
        // section.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IconLayoutActivity.class)
                .putExtra("AppearanceType", "desktop");
        IconLayoutActivity activity = Robolectric.buildActivity(IconLayoutActivity.class, intent).setup().get();
        activity.findViewById(R.id.shape_circle).performClick();
        // The circle button stores the shape name circle.
        assertEquals("circle", util.FileUtils.getIconShape(activity));
        // the two square shapes have their outlines too
        activity.findViewById(R.id.shape_rounded_square).performClick();
        assertEquals("round_square", util.FileUtils.getIconPath(activity).getShapeName());
        activity.findViewById(R.id.shape_square_small_corners).performClick();
        assertEquals("square_small_corner", util.FileUtils.getIconPath(activity).getShapeName());
        ((SeekBar) activity.findViewById(R.id.label_size_seekbar)).setProgress(4);
        // Label size progress 4 is stored as a text size of 1.2, compared within 0.001.
        assertEquals(1.2f, LauncherPrefs.getFloatCustomDefault(activity, "ui_desktop_text_size"), 0.001f);
    }
}
