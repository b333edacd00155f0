/*
 * Holds the icon shape section's state: the built-in shape options, the chosen shapes, the grid
 * size, the shape limit and the stroke option. createView turns on preview mode in both the shape
 * store and the process-wide stroke manager. It then inflates the layout and wires the shape
 * pager, a stroke colour grid and the stroke switch to adapters and a handler that all receive
 * this model. applyStroke serialises the stroke option to JSON and writes it under the preview or
 * final stroke key. It then refreshes the stroke list if one exists.
 */
package app.iconsettings;

import android.content.ContentValues;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.iconstroke.IconStrokeManager;
import app.wallpaper.picker.PickerSection;
import app.wallpaper.picker.WallpaperViewModel;

import com.android.customization.model.shape.IconShapeOption;
import com.android.customization.model.stroke.IconStrokeOption;
import com.android.wallpaper.picker.SectionView;
import com.google.gson.Gson;
import com.welrovan.oreo.R;

import java.util.ArrayList;

/**
 * Icon shape section of the style picker: pages of shapes (rows x columns) of which up to
 * maxShapes are chosen (each change is saved as a preview through shapeStore), and the icon stroke
 * (on/off and colour), previewed through applyStroke.
 */
public final class IconShapeModel implements PickerSection {
    /** Built-in shapes: title, shape name stored in the settings, preview drawable. */
    private static final String[][] SHAPES = {
            {"Default", ""}, {"Circle", "circle"}, {"Square", "square"}, {"Rounded square", "rounded_square"},
            {"Squircle", "squircle"}, {"Teardrop", "teardrop"}, {"Hexagon", "hexagon"}, {"Flower", "flower"}};
    /**
     * Matched to SHAPES by index: the constructor reads both arrays with the same i, so they must
     * keep the same length and order.
     */
    private static final int[] SHAPE_DRAWABLES = {
            R.drawable.icon_shape_default, R.drawable.icon_shape_circle, R.drawable.icon_shape_square,
            R.drawable.icon_shape_rounded_square, R.drawable.icon_shape_squircle, R.drawable.icon_shape_teardrop,
            R.drawable.icon_shape_hexagon, R.drawable.icon_shape_flower};

    public final IconShapeStore shapeStore;
    public final WallpaperViewModel viewModel;
    public final ArrayList allShapes = new ArrayList();
    public final ArrayList selectedShapes = new ArrayList();
    public int rows = 2;
    public int columns = 4;
    public int maxShapes = 4;
    public IconStrokeOption strokeOption = new IconStrokeOption();
    /** Position of the chosen tile in the stroke colour list. */
    public int selectedStroke;
    public PageAdapter pageAdapter;
    public StrokeColorAdapter strokeAdapter;
    public TextView titleView;
    public View rootView;

    public IconShapeModel(IconShapeStore shapeStore, WallpaperViewModel viewModel) {
        this.shapeStore = shapeStore;
        this.viewModel = viewModel;
        // One option is built per SHAPES row, taking its title, stored shape name and the drawable
        // at the same position.
        for (int i = 0; i < SHAPES.length; i++) {
            allShapes.add(new IconShapeOption(SHAPES[i][0], SHAPES[i][1], SHAPE_DRAWABLES[i]));
        }
        // The selection starts with the first (default) shape, so it is never empty before the
        // user chooses.
        selectedShapes.add(allShapes.get(0));
    }

    /** Stores the stroke choice as the preview value and shows it in the stroke list. */
    public static void applyStroke(IconShapeModel model) {
        // The stroke manager is a singleton, so the preview flag set in createView decides which
        // key is written here.
        IconStrokeManager manager = IconStrokeManager.getInstance(model.shapeStore.context);
        StoreHelper provider = manager.provider;
        ContentValues values = new ContentValues();
        values.put("name", new Gson().toJson(model.strokeOption));
        // With preview on, the JSON goes to "icon_stroke_name_preview"; otherwise it goes to
        // "icon_stroke_name".
        provider.context.getContentResolver().update(provider.uriHelper.getUri(manager.preview ? "icon_stroke_name_preview" : "icon_stroke_name"), values, null, null);
        // strokeAdapter is null until createView has run, and then only the setting is written.
        if (model.strokeAdapter != null) {
            model.strokeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public SectionView createView(Context context) {
        // Choices made here are previews until the screen's apply.
        shapeStore.preview = true;
        // This flag lives on the shared manager, so it also governs the key that applyStroke later
        // writes.
        IconStrokeManager.getInstance(context).preview = true;
        SectionView view = (SectionView) LayoutInflater.from(context).inflate(R.layout.icon_shape_section_view, null);
        rootView = view;
        titleView = view.findViewById(R.id.section_title);
        // The title's format arguments are the current count 0 and the limit maxShapes, 4 by
        // default.
        titleView.setText(context.getString(R.string.icon_shape_section_title, 0, maxShapes));
        ViewPager2 pager = view.findViewById(R.id.icon_shape_pager);
        pageAdapter = new PageAdapter(this, context, 0);
        pager.setAdapter(pageAdapter);
        RecyclerView strokeList = view.findViewById(R.id.stroke_color_rv);
        // Stroke colour tiles are laid out four per row.
        strokeList.setLayoutManager(new GridLayoutManager(context, 4));
        strokeAdapter = new StrokeColorAdapter(this, context);
        strokeList.setAdapter(strokeAdapter);
        CompoundButton strokeSwitch = view.findViewById(R.id.stroke_switch);
        // The state is set before the listener is attached, so the initial value does not fire the
        // toggle handler.
        strokeSwitch.setChecked(strokeOption.strokeShape);
        strokeSwitch.setOnCheckedChangeListener(new ToggleHandler(this, 0));
        return view;
    }

    @Override
    public void release() {
    }
}
