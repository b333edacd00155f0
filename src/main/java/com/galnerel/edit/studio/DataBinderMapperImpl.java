/*
 * Turns an inflated layout into its binding object. getDataBinder looks up the layout resource id
 * in LAYOUTS to get a case number, checks the root's tag against the layout name, then gathers the
 * child views and passes them to that binding's constructor. Three layouts gather children through
 * views(), one tree walk driven by the binding's id-to-index table; most of the others call
 * findViewById once per child. Layouts missing from LAYOUTS, and calls with other than one root,
 * produce null.
 */
package com.galnerel.edit.studio;

import android.util.SparseIntArray;
import androidx.appcompat.widget.AppCompatSpinner;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.galnerel.edit.studio.views.SeekbarContainerView;
import androidx.appcompat.widget.AppCompatButton;
import android.widget.CheckBox;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welrovan.oreo.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding.IconEditorBinding;
import app.databinding.GradientSettingsBinding;
import app.databinding.IconPackSettingsBinding;
import app.databinding.ColorSettingsBinding;
import app.databinding.ShadowStrokeBinding;
import app.databinding.OpacitySettingsBinding;
import app.databinding.ThicknessBinding;
import app.databinding.OverwriteLogoBinding;
import app.databinding.ShapeSettingsBinding;
import app.databinding.TextureBinding;
import app.databinding.RecyclerBinding;
import app.databinding.ItemBinding;
import app.databinding.IconItemBinding2;
import app.databinding.IconNameBinding;
import app.databinding.IconPackBinding;
import app.databinding.SourceChooserBinding;
import app.databinding.DecorationPanelBinding;
import app.databinding.PromptBinding;
import app.databinding.IconItemBinding;
import android.widget.RadioGroup;
import androidx.appcompat.widget.SwitchCompat;
import text.PathBuilder;

/**
 * Maps the icon studio's binding layouts to their binding classes. Those classes take their views in
 * the constructor, so the views are looked up here: index 0 is the root, index N the view whose id
 * the binding's own id table puts at N.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout resource ids and values are case numbers in getDataBinder. The 20 is only a
     * starting capacity; the array grows to hold all 23 entries. No layout uses 0, since get
     * returns 0 for an unknown key and that must reach the default branch.
     */
    private static final SparseIntArray LAYOUTS = new SparseIntArray(20);

    static {
        LAYOUTS.put(R.layout.activity_home, 1);
        LAYOUTS.put(R.layout.item_icon_config, 2);
        LAYOUTS.put(R.layout.activity_main, 3);
        LAYOUTS.put(R.layout.lib_blur_edit_bottom_container, 4);
        LAYOUTS.put(R.layout.lib_shadow_edit_bottom_container, 5);
        LAYOUTS.put(R.layout.lib_long_shadow_edit_bottom_container, 6);
        LAYOUTS.put(R.layout.lib_stroke_edit_bottom_container, 7);
        LAYOUTS.put(R.layout.lib_glossy_config_bottom_container, 8);
        LAYOUTS.put(R.layout.lib_shape_edit_bottom_container, 9);
        LAYOUTS.put(R.layout.lib_texture_config_bottom_container, 10);
        LAYOUTS.put(R.layout.lib_icon_edit_fragment_container, 11);
        LAYOUTS.put(R.layout.lib_icon_edit_item_layout, 12);
        LAYOUTS.put(R.layout.lib_decoration_display_item, 13);
        LAYOUTS.put(R.layout.lib_color_edit_bottom_container, 14);
        LAYOUTS.put(R.layout.lib_logo_edit_bottom_container, 15);
        LAYOUTS.put(R.layout.lib_color_picker_dialog, 16);
        LAYOUTS.put(R.layout.lib_decoration_config_bottom_container, 17);
        LAYOUTS.put(R.layout.lib_iconpack_select_layout, 18);
        LAYOUTS.put(R.layout.lib_image_select_container, 19);
        LAYOUTS.put(R.layout.lib_item_icon_preview, 20);
        LAYOUTS.put(R.layout.icon_pack_edit_item, 21);
        LAYOUTS.put(R.layout.icon_shape_edit_item, 22);
        LAYOUTS.put(R.layout.icon_stroke_edit_item, 23);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Mappers returned here are used by the data binding framework alongside this one; the
        // single entry is the library's base adapters mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /** views[i] = the view that ids maps to i; views[0] = root. */
    static Object[] views(View root, SparseIntArray ids, int count) {
        // count must exceed the largest index the table holds, or those views are dropped; slots
        // no view fills stay null and reach the constructor as null.
        Object[] views = new Object[count];
        views[0] = root;
        collect(root, ids, views);
        return views;
    }

    private static void collect(View view, SparseIntArray ids, Object[] views) {
        // A view with no id, or with an id absent from the table, gets -1 and is not stored.
        int index = view.getId() == View.NO_ID ? -1 : ids.get(view.getId(), -1);
        // index > 0 protects the root's slot, and the null check means the first view met in
        // parent-before-children order wins when two share an id. With count 4, an id mapped to 2
        // fills views[2], while one mapped to 5 is skipped.
        if (index > 0 && index < views.length && views[index] == null) {
            views[index] = view;
        }
        // Children are searched even under a view that was just stored, so nested ids are still
        // found.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), ids, views);
            }
        }
    }

    /**
     * Requires the root's tag to equal "layout/" + name + "_0"; for "activity_home" that is
     * "layout/activity_home_0". Every case calls this before casting, so a view from the wrong
     * layout fails on its tag rather than on a cast.
     */
    private static void checkTag(View view, String layout) {
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // equals runs on the built string, so a tag of any type can be compared, and anything but
        // that exact String fails.
        if (!("layout/" + layout + "_0").equals(tag)) {
            // The message is built from the received tag and the layout name.
            throw new IllegalArgumentException(PathBuilder.concat(tag, "The tag for " + layout + " is invalid. Received: "));
        }
    }

    @Override
    public ViewDataBinding getDataBinder(int layoutId, View view) {
        // An unregistered layout id reads as 0 and falls to default.
        switch (LAYOUTS.get(layoutId)) {
            case 1: {
                checkTag(view, "activity_home");
                // Four slots: the root plus three ids. The root is also passed cast to
                // ConstraintLayout, so this layout's root must be one.
                Object[] v = views(view, IconPackBinding.viewIdToIndex, 4);
                return new IconPackBinding(null, view, (Button) v[1], (ConstraintLayout) view, (Button) v[2],
                        (RecyclerView) v[3]);
            }
            case 2: {
                checkTag(view, "item_icon_config");
                // Three slots: the root, an image and a text.
                Object[] v = views(view, IconNameBinding.viewIds, 3);
                return new IconNameBinding(null, view, (ImageView) v[1], (TextView) v[2]);
            }
            case 3: {
                checkTag(view, "activity_main");
                // Seventeen slots: the root plus the sixteen ids listed below. The constructor
                // takes the views in its own order, so each argument picks its slot by index
                // rather than in sequence.
                Object[] v = views(view, IconEditorBinding.viewIds, 17);
                // IconEditorBinding's id table: 1 toolbar, 2 custom_icon, 3 reset, 4 ok, 5 options,
                // 6 preview, 7 change_icon, 8 save, 9 apply, 10 preview_container, 11 icon, 12 minus,
                // 13 icon_text_size, 14 add, 15 tab_layout, 16 container (the page holder).
                return new IconEditorBinding(null, view, (ImageView) v[6], (TextView) v[3], (TextView) v[4],
                        (ViewPager) v[16], (LinearLayout) v[5], (ImageView) v[7], (TextView) v[13],
                        (ConstraintLayout) v[10], (ImageView) v[11], (TextView) v[8], (LinearLayout) v[14],
                        (TextView) v[12], (FrameLayout) v[2], (TextView) v[9], (TextView) v[1], (TabLayout) v[15]);
            }
            // From here each child is found with findViewById under this root. A missing id yields
            // null, which the cast passes to the constructor; a view of another type throws
            // ClassCastException.
            case 4:
                checkTag(view, "lib_blur_edit_bottom_container");
                // Ids such as enable_switch recur across layouts; each lookup stays inside this
                // root, so they do not collide.
                return new ColorSettingsBinding(null, view, (SeekbarContainerView) view.findViewById(R.id.colors), (SwitchMaterial) view.findViewById(R.id.enable_switch), (SeekbarContainerView) view.findViewById(R.id.relation), (SeekbarContainerView) view.findViewById(R.id.scale), (SeekbarContainerView) view.findViewById(R.id.angle));
            case 5:
                checkTag(view, "lib_shadow_edit_bottom_container");
                // relation is cast to LinearLayout here but to SeekbarContainerView in other
                // layouts: each cast has to match the view in that particular layout.
                return new ShadowStrokeBinding(null, view, (TextView) view.findViewById(R.id.shadow_in_stroke_tv), (SwitchMaterial) view.findViewById(R.id.enable_switch), (SeekbarContainerView) view.findViewById(R.id.in_stroke_shadow), (SwitchMaterial) view.findViewById(R.id.shadow_in_stroke), (SeekbarContainerView) view.findViewById(R.id.radius), (SeekbarContainerView) view.findViewById(R.id.vertical_dist), (LinearLayout) view.findViewById(R.id.relation), (SeekbarContainerView) view.findViewById(R.id.opacity));
            case 6:
                checkTag(view, "lib_long_shadow_edit_bottom_container");
                // Shares the ids colors, relation and radius with other layouts but builds a
                // different binding class.
                return new OpacitySettingsBinding(null, view, (SeekbarContainerView) view.findViewById(R.id.colors), (SwitchMaterial) view.findViewById(R.id.enable_switch), (SeekbarContainerView) view.findViewById(R.id.relation), (SeekbarContainerView) view.findViewById(R.id.radius));
            case 7:
                checkTag(view, "lib_stroke_edit_bottom_container");
                // In this layout color is a TextView; the texture layout casts the same id to
                // SwitchMaterial.
                return new ThicknessBinding(null, view, (TextView) view.findViewById(R.id.color), (SwitchMaterial) view.findViewById(R.id.enable_switch), (SeekbarContainerView) view.findViewById(R.id.thickness), (SeekbarContainerView) view.findViewById(R.id.opacity));
            case 8:
                checkTag(view, "lib_glossy_config_bottom_container");
                // overwrite_logo is a SwitchMaterial here, as in cases 10 and 17.
                return new OverwriteLogoBinding(null, view, (SeekbarContainerView) view.findViewById(R.id.angle), (SwitchMaterial) view.findViewById(R.id.enable_switch), (SeekbarContainerView) view.findViewById(R.id.opacity), (SwitchMaterial) view.findViewById(R.id.overwrite_logo), (SeekbarContainerView) view.findViewById(R.id.radius));
            case 9:
                checkTag(view, "lib_shape_edit_bottom_container");
                return new ShapeSettingsBinding(null, view, (SeekbarContainerView) view.findViewById(R.id.angle), (SeekbarContainerView) view.findViewById(R.id.scale), (SeekbarContainerView) view.findViewById(R.id.offset_x), (SeekbarContainerView) view.findViewById(R.id.offset_y), (RecyclerView) view.findViewById(R.id.shape_rv));
            case 10:
                checkTag(view, "lib_texture_config_bottom_container");
                return new TextureBinding(null, view, (SeekbarContainerView) view.findViewById(R.id.angle), (TextView) view.findViewById(R.id.color_filter), (CheckBox) view.findViewById(R.id.random_rotation), (SwitchMaterial) view.findViewById(R.id.overwrite_logo), (SeekbarContainerView) view.findViewById(R.id.opacity), (SwitchMaterial) view.findViewById(R.id.overwrite_background), (SwitchMaterial) view.findViewById(R.id.color), (SeekbarContainerView) view.findViewById(R.id.scale), (AppCompatButton) view.findViewById(R.id.select_option), (RecyclerView) view.findViewById(R.id.texture_rv));
            case 11:
                checkTag(view, "lib_icon_edit_fragment_container");
                // Cases 11 and 19 build the same binding class from different layouts, so both
                // need a RecyclerView with id rv.
                return new RecyclerBinding(null, view, (RecyclerView) view.findViewById(R.id.rv));
            case 12:
                checkTag(view, "lib_icon_edit_item_layout");
                // One image and one text, both found by id under the item root.
                return new ItemBinding(null, view, (ImageView) view.findViewById(R.id.item_iv), (TextView) view.findViewById(R.id.item_tv));
            case 13:
                checkTag(view, "lib_decoration_display_item");
                // All four children are cast to ImageView, so each id must name one in this
                // layout.
                return new IconItemBinding2(null, view, (ImageView) view.findViewById(R.id.iv), (ImageView) view.findViewById(R.id.select), (ImageView) view.findViewById(R.id.delete), (ImageView) view.findViewById(R.id.add));
            case 14:
                checkTag(view, "lib_color_edit_bottom_container");
                return new GradientSettingsBinding(null, view, (SeekbarContainerView) view.findViewById(R.id.relation),
                        (TextView) view.findViewById(R.id.color_1), (TextView) view.findViewById(R.id.color_2),
                        (SeekbarContainerView) view.findViewById(R.id.move_vertical),
                        (SeekbarContainerView) view.findViewById(R.id.position_1),
                        (SeekbarContainerView) view.findViewById(R.id.position_2),
                        (SeekbarContainerView) view.findViewById(R.id.radius_container),
                        (SeekbarContainerView) view.findViewById(R.id.move_horizon),
                        (LinearLayout) view.findViewById(R.id.angle_container),
                        (AppCompatSpinner) view.findViewById(R.id.spinner));
            case 15:
                checkTag(view, "lib_logo_edit_bottom_container");
                // change_iconpack is cast to plain Button; an AppCompatButton in the layout still
                // passes, since it extends Button.
                return new IconPackSettingsBinding(null, view, (SeekbarContainerView) view.findViewById(R.id.relation),
                        (Button) view.findViewById(R.id.change_iconpack), (TextView) view.findViewById(R.id.iconpack_label),
                        (SeekbarContainerView) view.findViewById(R.id.angle), (SeekbarContainerView) view.findViewById(R.id.scale),
                        (SeekbarContainerView) view.findViewById(R.id.offset_x), (SeekbarContainerView) view.findViewById(R.id.offset_y),
                        (SeekbarContainerView) view.findViewById(R.id.threshold_min));
            case 16:
                checkTag(view, "lib_color_picker_dialog");
                return new SourceChooserBinding(null, view, (LinearLayout) view.findViewById(R.id.picker_group),
                        (Button) view.findViewById(R.id.confirm), (RadioGroup) view.findViewById(R.id.group));
            case 17:
                checkTag(view, "lib_decoration_config_bottom_container");
                // enable_switch is cast to SwitchCompat here; SwitchMaterial extends SwitchCompat,
                // so either widget in the layout passes.
                return new DecorationPanelBinding(null, view, (SwitchCompat) view.findViewById(R.id.enable_switch),
                        (SeekbarContainerView) view.findViewById(R.id.angle), (TextView) view.findViewById(R.id.color),
                        (CheckBox) view.findViewById(R.id.color_filter), (RecyclerView) view.findViewById(R.id.decoration_rv),
                        (SeekbarContainerView) view.findViewById(R.id.offset_x), (SeekbarContainerView) view.findViewById(R.id.offset_y),
                        (SeekbarContainerView) view.findViewById(R.id.opacity), (SwitchMaterial) view.findViewById(R.id.overwrite_logo),
                        (SwitchMaterial) view.findViewById(R.id.overwrite_background), (SwitchMaterial) view.findViewById(R.id.random_decoration),
                        (RecyclerView) view.findViewById(R.id.rv), (SeekbarContainerView) view.findViewById(R.id.scale),
                        (AppCompatButton) view.findViewById(R.id.select_dec));
            case 18:
                checkTag(view, "lib_iconpack_select_layout");
                return new PromptBinding(null, view, (RecyclerView) view.findViewById(R.id.recyclerView));
            case 19:
                checkTag(view, "lib_image_select_container");
                // Same binding class and id as case 11; only the tag check ties the view to this
                // layout.
                return new RecyclerBinding(null, view, (RecyclerView) view.findViewById(R.id.rv));
            case 20:
                checkTag(view, "lib_item_icon_preview");
                // The single child is the ImageView with id icon.
                return new IconItemBinding(null, view, (ImageView) view.findViewById(R.id.icon));
            case 21:
                checkTag(view, "icon_pack_edit_item");
                // Cases 21 to 23 build classes from the app.binding package, with the same tag and
                // lookup rules.
                return new app.binding.ImageTitleBinding(null, view, (ImageView) view.findViewById(R.id.iv), (TextView) view.findViewById(R.id.title));
            case 22:
                checkTag(view, "icon_shape_edit_item");
                // No child lookup: the root itself must be an AppCompatCheckBox or a subclass.
                return new app.binding.CheckBoxBinding(null, view, (androidx.appcompat.widget.AppCompatCheckBox) view);
            case 23:
                checkTag(view, "icon_stroke_edit_item");
                return new app.binding.TwoImageTitleBinding(null, view, (ImageView) view.findViewById(R.id.stroke_frame),
                        (ImageView) view.findViewById(R.id.stroke_color), (TextView) view.findViewById(R.id.stroke_title));
            default:
                // null tells the caller this mapper has no binding for the layout.
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(int layoutId, View[] views) {
        // Several roots, or an empty array, give null; a single root goes through the single-view
        // path above.
        return views.length == 1 ? getDataBinder(layoutId, views[0]) : null;
    }
}
