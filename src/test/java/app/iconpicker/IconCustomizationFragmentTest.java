package app.iconpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.android.customization.model.iconpack.IconPack2Option;
import com.android.customization.model.shape.IconShapeOption;
import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.welrovan.oreo.R;
import com.welrovan.oreo.tools.Content;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

import app.util.ListUtils;

/** The style picker's icon screen: a chosen pack and shape are applied as provider rows, prefs and a broadcast. */
@RunWith(RobolectricTestRunner.class)
public class IconCustomizationFragmentTest {

    public static View find(View view, Predicate<View> wanted) {
        if (wanted.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void applyWritesTheChosenShapeAndPack() throws Exception {
        Content.start();
        CustomizationPickerActivity activity = Robolectric.buildActivity(CustomizationPickerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        IconCustomizationFragment fragment = (IconCustomizationFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertNotNull(fragment.colorSection);
        View root = activity.getWindow().getDecorView();
        layout(root);

        View cube = find(root, v -> v.getTag() instanceof IconPack2Option && "Cube 3d".equals(((IconPack2Option) v.getTag()).name));
        cube.performClick();
        ((CompoundButton) find(root, v -> v instanceof CompoundButton && v.getTag() instanceof IconShapeOption
                && "Circle".equals(((IconShapeOption) v.getTag()).title))).setChecked(true);

        fragment.toolbar.getMenu().findItem(R.id.action_apply_theme).getActionView().performClick();
        ShadowLooper.idleMainLooper();

        Context context = activity;
        assertEquals("Apply success", ShadowToast.getTextOfLatestToast());
        assertEquals("Cube 3d", ListUtils.getPrefs(context).getString("theme_icon_pack", null));
        try (Cursor row = context.getContentResolver().query(
                Uri.parse("content://" + context.getPackageName() + ".customization/icon_shape_name"), null, null, null, null)) {
            row.moveToFirst();
            assertEquals("circle", row.getString(0));
        }
    }
}
