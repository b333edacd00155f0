/*
 * Drives the icon editor on a saved red-square config and checks its output as real pixels, which
 * native graphics mode provides. openRedSquare writes the config and waits for the first preview;
 * the tests then open pages by tab, open bottom sheets by tapping page rows, find each sheet by
 * its tag in the page's child fragment manager, and act on its views. Because previews and file
 * work finish later, waitFor polls a condition while idling the main looper, and holder lays a
 * sheet out again until its list binds the wanted row. One test shapes, saves and applies; the
 * other changes colour, decoration and texture.
 */
package com.galnerel.edit.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galnerel.edit.studio.bean.Global;

import com.welrovan.oreo.tools.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.jalrovik.ui.ColorEditBottomSheet;
import app.jalrovik.ui.ColorPickerDialog;
import app.jalrovik.ui.DecorationConfigFragment;
import app.jalrovik.ui.DecorationDisplayHolder;
import app.jalrovik.ui.EditActionFragment;
import app.jalrovik.ui.EffectSelectFragment;
import app.jalrovik.ui.ShapeEditFragment;
import app.jalrovik.ui.TextureConfigFragment;
import app.util.ListUtils;

/**
 * The icon editor: the preview draws the edited config, Save writes the pack, Apply hands it to the launcher; the colour
 * sheet's first swatch and the decoration and texture pages' lists and "choose image" change the config.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * A saved config with a square background and one fixed red fill at full opacity, so the
     * preview's corner reads as Color.RED.
     */
    private static final String RED_SQUARE = "{\"title\":\"Mine\",\"iconPack\":\"Default\",\"background\":{\"shape\":\"square\","
            + "\"fill\":{\"hexCode\":[\"#FFFF0000\"],\"colorSource\":[\"fixed\"],\"type\":0,\"opacity\":100.0}}}";

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Tries up to 200 times with 50 ms sleeps, about ten seconds, flushing the main looper
        // each time; the final assert fails the test if the condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private static RecyclerView.ViewHolder holder(View sheetRoot, RecyclerView list, int position) throws InterruptedException {
        // A row is bound only after layout, so the sheet is measured and laid out again up to 100
        // times, about five seconds; the result can still be null.
        for (int i = 0; i < 100 && list.findViewHolderForAdapterPosition(position) == null; i++) {
            Thread.sleep(50);
            layout(sheetRoot);
        }
        return list.findViewHolderForAdapterPosition(position);
    }

    private static int previewCorner(MainActivity activity) {
        // Reads the point 10% in from the left and top, inside the square but outside a shape with
        // cut corners.
        return previewPixel(activity, 0.1f, 0.1f);
    }

    private static int previewPixel(MainActivity activity, float x, float y) {
        // Until a bitmap is shown the answer is 0, which is transparent black.
        if (!(activity.getBinding().previewImage.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap shown = ((BitmapDrawable) activity.getBinding().previewImage.getDrawable()).getBitmap();
        // Fractions scale to pixels by truncation: on a 200 pixel bitmap, 0.08 gives column 16 and
        // 0.28 gives row 56.
        return shown.getPixel((int) (shown.getWidth() * x), (int) (shown.getHeight() * y));
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
    }

    private static View clickable(View view) {
        // Depth first: the view itself if it has a click listener, else the first such view among
        // its children in order, else null.
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static EditText editText(View view) {
        // Depth-first search for the first EditText, used for the save dialog's name field.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The editor on a saved config "Mine" (a red square), its preview drawn. */
    private static MainActivity openRedSquare(Context context) throws Exception {
        Host.installApps();
        File mine = new File(context.getExternalFilesDir(null), "icon_studio/configs/Mine");
        mine.mkdirs();
        // Writes the config under the name the intent's 'config' extra then asks the editor to
        // open.
        Files.write(new File(mine, "configs.json").toPath(), RED_SQUARE.getBytes(StandardCharsets.UTF_8));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class).putExtra("config", "Mine")).setup().get();
        // The editor draws its preview later, so this waits until the corner is red.
        waitFor(() -> previewCorner(activity) == Color.RED);
        return activity;
    }

    @Test
    public void editedConfigIsPreviewedSavedAndApplied() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MainActivity activity = openRedSquare(context);

        activity.getBinding().tabLayout.getTabAt(1).select();
        // Tab 1 is the background page; laying out the whole window binds its rows.
        layout(activity.getWindow().getDecorView());
        EditActionFragment background = (EditActionFragment) activity.getEditorPagesState().getValue().get(1);
        // Row 0 of the background page opens the shape sheet.
        background.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        ShapeEditFragment sheet = (ShapeEditFragment) background.getChildFragmentManager()
                .findFragmentByTag("BackgroundShapeBottomSheetFragment");
        layout(sheet.getDialog().getWindow().getDecorView());
        Thread.sleep(150);
        // the hexagon (a shape beyond the first five): clear beside its slanted side, where a rounded square is filled
        clickable(sheet.binding.shapeRecyclerView.findViewHolderForAdapterPosition(4).itemView).performClick();
        assertEquals("hexagon", activity.getIconConfig().getBackground().getShape());
        waitFor(() -> Color.alpha(previewCorner(activity)) == 0);
        // At 8% across, 28% down falls outside the hexagon and is clear, while halfway down at the
        // same column lies inside it and stays red.
        assertEquals(0, Color.alpha(previewPixel(activity, 0.08f, 0.28f)));
        assertEquals(Color.RED, previewPixel(activity, 0.08f, 0.5f));

        activity.getBinding().okText.performClick();
        // Save opens a name dialog; its text field gets the new name and the positive button
        // confirms it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText("Saved");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File saved = new File(context.getExternalFilesDir(null), "icon_studio/configs/Saved");
        // Saving finishes later; it is done once preview.png exists and the editor's title has
        // become the new name.
        waitFor(() -> new File(saved, "preview.png").exists() && "Saved".equals(activity.getConfigTitle()));
        assertTrue(new File(saved, "appfilter.xml").exists());
        // The saved JSON carries the shape chosen above.
        assertTrue(new String(Files.readAllBytes(new File(saved, "configs.json").toPath()), StandardCharsets.UTF_8)
                .contains("\"hexagon\""));

        activity.getBinding().applyText.performClick();
        ShadowLooper.idleMainLooper();
        // Apply stores the saved config's title as the theme_icon_pack preference.
        assertEquals("Saved", ListUtils.getPrefs(context).getString("theme_icon_pack", null));
    }

    @Test
    public void firstSwatchTakesAPickedColourAndEffectPicturesArePickedAndAdded() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MainActivity activity = openRedSquare(context);

        // Background > Color: the first swatch opens the picker on the fill's colour
        activity.getBinding().tabLayout.getTabAt(1).select();
        layout(activity.getWindow().getDecorView());
        EditActionFragment background = (EditActionFragment) activity.getEditorPagesState().getValue().get(1);
        // Row 1 of the background page opens the colour sheet.
        background.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        ColorEditBottomSheet sheet = (ColorEditBottomSheet) background.getChildFragmentManager()
                .findFragmentByTag("ColorEditBottomSheetFragment");
        // The first swatch opens the colour picker on the fill's colour.
        sheet.binding.color1Text.performClick();
        ShadowLooper.idleMainLooper();
        ColorPickerDialog picker = (ColorPickerDialog) background.getChildFragmentManager().findFragmentByTag("ColorSelectFragment");
        picker.hexValue.setText("#FF0000FF");
        // The DONE action makes the picker take the typed hex before confirm is pressed.
        picker.hexValue.onEditorAction(EditorInfo.IME_ACTION_DONE);
        picker.binding.confirmButton.performClick();
        // The stored hex is lower case, and the swatch shows the same colour: 0xFF0000FF is
        // Color.BLUE.
        assertEquals("#ff0000ff", activity.getIconConfig().getBackground().getFill().getHexCode().get(0));
        assertEquals(Color.BLUE, ((ColorDrawable) sheet.binding.color1Text.getBackground()).getColor());
        waitFor(() -> previewCorner(activity) == Color.BLUE);

        // Global > Decoration / Texture: a picture of the page's list is picked; "choose image" adds one to it
        File photo = new File(context.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A new bitmap's pixels are all zero; JPEG has no alpha, so the file decodes as opaque
            // black.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        activity.getBinding().tabLayout.getTabAt(2).select();
        layout(activity.getWindow().getDecorView());
        EffectSelectFragment global = (EffectSelectFragment) activity.getEditorPagesState().getValue().get(2);
        // Row 2 of the global page opens the decoration sheet.
        global.binding.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowLooper.idleMainLooper();
        DecorationConfigFragment decoration = (DecorationConfigFragment) global.getChildFragmentManager()
                .findFragmentByTag("GlossyBottomSheetFragment");
        View sheetRoot = decoration.getDialog().getWindow().getDecorView();
        Global effects = activity.getIconConfig().getGlobal();
        // the decoration list's trailing add cell adds a second decoration and selects it
        ((DecorationDisplayHolder) holder(sheetRoot, decoration.binding.listView, 1)).getBinding().iconView.performClick();
        assertEquals(2, effects.decorations.size());
        assertSame(effects.decorations.get(1), decoration.getDecoration());
        assertEquals(1, decoration.getDecorationListAdapter().getSelected());
        // its picture: the second bundled one, which its cell in the list then shows
        holder(sheetRoot, decoration.binding.secondListView, 1).itemView.performClick();
        // Row 1 of the second list is the second bundled picture, stored by name on the selected
        // decoration.
        assertEquals("decoration02", effects.decorations.get(1).image);
        Bitmap cell = ((BitmapDrawable) ((DecorationDisplayHolder) holder(sheetRoot, decoration.binding.listView, 1))
                .getBinding().deleteView.getDrawable()).getBitmap();
        // The cell's picture is read at its centre to check it now shows the chosen picture.
        assertEquals(0xFF8AF260, cell.getPixel(cell.getWidth() / 2, cell.getHeight() / 2));
        // the first decoration's picture selects it again
        ((DecorationDisplayHolder) holder(sheetRoot, decoration.binding.listView, 0)).getBinding().deleteView.performClick();
        assertSame(effects.decorations.get(0), decoration.getDecoration());
        decoration.binding.actionButton.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The action button asks for a picture with ACTION_GET_CONTENT; the test answers with the
        // photo's file uri as an OK result.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        File decorations = new File(context.getExternalFilesDir(null), "icon_studio/decoration");
        // The picked photo is handled later; the wait ends when the adapter holds one item more
        // than the decoration list's size.
        waitFor(() -> decoration.decorationAdapter.getItemCount() == decoration.getDecorationList().size() + 1);
        // The picked photo is stored as a PNG under icon_studio/decoration.
        assertTrue(decorations.list()[0].endsWith(".png"));

        global.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        TextureConfigFragment texture = (TextureConfigFragment) global.getChildFragmentManager()
                .findFragmentByTag("TextureBottomSheetFragment");
        // Row 1 of the texture list sets the type 'texture02'.
        holder(texture.getDialog().getWindow().getDecorView(), texture.binding.textureRecyclerView, 1).itemView.performClick();
        assertEquals("texture02", effects.texture.type);
        texture.binding.actionButton.performClick();
        pick = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> texture.getTextureAdapter().getItemCount() == texture.getTextures().size() + 1);
        // the added picture (black, opaque) is drawn over the blue square
        texture.binding.enableSwitch.setChecked(true);
        // With textures enabled, the last row, at index textures.size(), is the added photo;
        // scrolling there first lets holder bind it.
        texture.binding.textureRecyclerView.scrollToPosition(texture.getTextures().size());
        holder(texture.getDialog().getWindow().getDecorView(), texture.binding.textureRecyclerView, texture.getTextures().size()).itemView.performClick();
        // The opaque black picture covers the blue square at the corner.
        waitFor(() -> previewCorner(activity) == Color.BLACK);
    }
}
