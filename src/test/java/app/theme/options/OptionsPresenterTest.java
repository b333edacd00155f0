/*
 * Builds three PresetColorOption objects with distinct preview colours and hands them to
 * OptionsPresenter together with a RecyclerView inside a FrameLayout. After a fixed layout, three
 * tiles must exist. A tap on the middle tile must deliver that same option object to a listener
 * added to the presenter's seen collection.
 */
package app.theme.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import style.ColorOptionStyle;
import com.android.customization.model.color.ColorPreviewInfo;
import com.android.customization.model.color.PresetColorOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import option.IconOption;

/** Option tiles (job 6): the presenter lays the options out as tiles and a tap reaches the section's listener. */
@RunWith(RobolectricTestRunner.class)
public class OptionsPresenterTest {
    @Test
    public void tilesAreShownAndATapNotifiesTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before any view below is created with this activity as its context.
        activity.setTheme(com.google.android.material.R.style.Theme_Material3_DayNight_NoActionBar);
        FrameLayout root = new FrameLayout(activity);
        RecyclerView recyclerView = new RecyclerView(activity);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        root.addView(recyclerView, new FrameLayout.LayoutParams(-1, -2));
        activity.setContentView(root);
        List<PresetColorOption> options = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // The preview colour for index i is 0xFF000000 | i * 0x404040: i=0 gives black, i=1
            // gives 0xFF404040 and i=2 gives 0xFF808080. The second colour is fixed at 0xFFE0E0E0.
            options.add(new PresetColorOption("Option " + i, new HashMap(), ColorOptionStyle.TONAL_SPOT, i,
                    new ColorPreviewInfo(0xFF000000 | (i * 0x404040), 0xFFE0E0E0)));
        }
        OptionsPresenter presenter = new OptionsPresenter(recyclerView, options);
        // bindOptions receives an empty callback, so nothing is done with what it passes.
        presenter.bindOptions((list, callback) -> { });
        List<IconOption> chosen = new ArrayList<>();
        // The cast picks the OptionListener interface for the method reference; each notified
        // option is appended to chosen.
        presenter.seen.add((OptionListener) chosen::add);
        // Measuring at 1080x600 and laying out makes the RecyclerView create its children; before
        // this, getChildCount is 0.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 600);

        assertEquals(3, recyclerView.getChildCount());
        recyclerView.getChildAt(1).performClick();
        assertEquals(1, chosen.size());
        // assertSame checks identity, so the listener must receive the object from the list
        // itself.
        assertSame(options.get(1), chosen.get(0));
    }
}
