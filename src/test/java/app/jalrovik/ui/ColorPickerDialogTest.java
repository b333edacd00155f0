/*
 * Shows ColorPickerDialog over a bare FragmentActivity, editing a ColorInfo whose first hex code
 * starts as opaque black. The test then drives both inputs: the hex EditText, confirmed with the
 * IME done action, and the ColorPickerView. The stored code is always compared in lower case,
 * while the text field shows the picked colour in upper case.
 */
package app.jalrovik.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.galnerel.edit.studio.bean.ColorInfo;
import com.extra.preferencelib.preferences.colorpicker.ColorPickerView;
import com.welrovan.oreo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;

/** The editor's colour picker: a typed hex code or a picked colour lands in the edited ColorInfo. */
@RunWith(RobolectricTestRunner.class)
public class ColorPickerDialogTest {

    @Test
    public void typedAndPickedColoursAreStoredAndReported() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ColorInfo info = new ColorInfo();
        info.hexCode.set(0, "#ff000000");
        // A one-element array serves as a mutable counter, because the listener lambda cannot
        // reassign a captured local.
        int[] changes = {0};
        ColorPickerDialog dialog = new ColorPickerDialog();
        dialog.colorInfo = info;
        dialog.setOnColorChangeListener(() -> {
            changes[0]++;
            return Unit.INSTANCE;
        });
        dialog.show(activity.getSupportFragmentManager(), "ColorSelectFragment");
        // Idling the main looper runs the show transaction, so hexValue and the dialog's view
        // exist afterwards.
        shadowOf(Looper.getMainLooper()).idle();

        EditText hex = dialog.hexValue;
        hex.setText("#FF00FF00");
        hex.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("#ff00ff00", info.hexCode.get(0));

        // "#GG" is not a parseable colour. The stored code must stay at the previous green, and
        // the field's text colour turns red.
        hex.setText("#GG");
        hex.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("a bad code keeps the colour", "#ff00ff00", info.hexCode.get(0));
        assertEquals(Color.RED, hex.getCurrentTextColor());

        ColorPickerView picker = dialog.getView().findViewById(R.id.color_picker_view);
        int before = changes[0];
        // Passing true here must produce exactly one listener call. It must also rewrite both the
        // stored code and the field text with the blue value.
        picker.setColor(Color.BLUE, true);
        assertEquals("#ff0000ff", info.hexCode.get(0));
        assertEquals("#FF0000FF", hex.getText().toString());
        assertEquals("the editor hears of the change", before + 1, changes[0]);
        // The final idle lets the dismiss transaction run before the test ends.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
