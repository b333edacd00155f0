/*
 * Maps this module's layout resource IDs to the generated data binding classes that wrap an
 * inflated view. A static table turns each layout resource ID into an internal number from 1 to
 * 22. getDataBinder switches on that number, then checks the root view's tag string to choose the
 * binding class, including a separate landscape variant for activity_prime_s20.
 * collectDependencies gives the data binding library the mappers of the other modules and
 * libraries, so layouts missing from this table can be resolved there. The static initializer
 * fills the table once, before any lookup can run.
 */
package com.torrovex.launcher;

import android.util.SparseIntArray;
import android.view.View;

import com.torrovex.launcher.databinding.ActivityPrimeS20BindingImpl;
import com.torrovex.launcher.databinding.ActivityPrimeS20BindingLandImpl;
import com.torrovex.launcher.databinding.ActivityPrimeS20ItemBindingImpl;
import com.torrovex.launcher.databinding.ClockFreeStyleTextClockLayoutBindingImpl;
import com.torrovex.launcher.databinding.CustomTextClockLayoutBindingImpl;
import com.torrovex.launcher.databinding.CustomWidgetImageViewChildBindingImpl;
import com.torrovex.launcher.databinding.CustomWidgetMarqueeTextViewChildBindingImpl;
import com.torrovex.launcher.databinding.CustomWidgetShapeImageViewChildBindingImpl;
import com.torrovex.launcher.databinding.CustomWidgetTextClockChildBindingImpl;
import com.torrovex.launcher.databinding.CustomWidgetTextViewChildBindingImpl;
import com.torrovex.launcher.databinding.FlipWidgetConfigItemBindingImpl;
import com.torrovex.launcher.databinding.FlipWidgetConfigLayoutBindingImpl;
import com.torrovex.launcher.databinding.FlipWidgetItemEditLayoutBindingImpl;
import com.torrovex.launcher.databinding.IconLayoutActivityBindingImpl;
import com.torrovex.launcher.databinding.IconLayoutMainBindingImpl;
import com.torrovex.launcher.databinding.LibClockWidgetLayoutBindingImpl;
import com.torrovex.launcher.databinding.QuickSettingFunctionFragmentBindingImpl;
import com.torrovex.launcher.databinding.SetDefaultLauncherDialogBindingImpl;
import com.torrovex.launcher.databinding.ThemeSelectItemLayoutBindingImpl;
import com.torrovex.launcher.databinding.ThemeSelectLayoutBindingImpl;
import com.torrovex.launcher.databinding.WallpaperSelectItemLayoutBindingImpl;
import com.torrovex.launcher.databinding.WallpaperSelectLayoutBindingImpl;
import com.torrovex.launcher.databinding.WidgetThemesItemLayoutBindingImpl;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import text.PathBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the library's DataBinderMapper. The library calls getDataBinder to wrap an inflated data
 * binding layout and collectDependencies to reach the mappers of other modules.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are R.layout IDs and values are internal case numbers. The capacity of 22 equals the
   * number of entries put below, so the array never has to grow. SparseIntArray.get returns 0 for
   * an absent key, which is why the internal numbers start at 1 and 0 means the layout is not
   * handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Each number must match the case in getDataBinder that builds that layout's binding, so a new
    // layout needs both a put here and a new case there.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.oreo.R.layout.activity_prime_s20, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.oreo.R.layout.activity_prime_s20_item, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.oreo.R.layout.clock_free_style_text_clock_layout, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.oreo.R.layout.custom_text_clock_layout, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.oreo.R.layout.custom_widget_image_view_child, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.oreo.R.layout.custom_widget_marquee_text_view_child, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.oreo.R.layout.custom_widget_shape_image_view_child, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.oreo.R.layout.custom_widget_text_clock_child, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.oreo.R.layout.custom_widget_text_view_child, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.oreo.R.layout.flip_widget_config_item, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.oreo.R.layout.flip_widget_config_layout, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.oreo.R.layout.flip_widget_item_edit_layout, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.oreo.R.layout.icon_layout_activity, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.oreo.R.layout.icon_layout_main, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.oreo.R.layout.lib_clock_widget_layout, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.oreo.R.layout.quick_setting_function_fragment, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.oreo.R.layout.set_default_launcher_dialog, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.oreo.R.layout.theme_select_item_layout, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.oreo.R.layout.theme_select_layout, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.oreo.R.layout.wallpaper_select_item_layout, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.oreo.R.layout.wallpaper_select_layout, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.oreo.R.layout.widget_themes_item_layout, 22);
  }

  /**
   * Returns a new list on every call, with one mapper per dependency. The initial capacity of 15
   * equals the number of add calls, so the list holds them all without resizing. The mappers
   * appear in the list in the order they are added.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
    // The base adapters mapper comes from the data binding library itself. The remaining entries
    // are mappers generated for the app's other modules and libraries.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.android.wallpaper.DataBinderMapperImpl());
    result.add(new com.da.config.DataBinderMapperImpl());
    result.add(new com.example.search.DataBinderMapperImpl());
    result.add(new com.extra.iconshape.DataBinderMapperImpl());
    result.add(new com.galnerel.edit.studio.DataBinderMapperImpl());
    result.add(new com.welrovan.cmnwidgetsdk.DataBinderMapperImpl());
    result.add(new com.welrovan.editlib.DataBinderMapperImpl());
    result.add(new com.welrovan.select.DataBinderMapperImpl());
    result.add(new com.welrovan.select.list.DataBinderMapperImpl());
    result.add(new com.welrovan.sidebar.DataBinderMapperImpl());
    result.add(new com.midelor.freestyle.DataBinderMapperImpl());
    result.add(new com.midelor.material.color.DataBinderMapperImpl());
    result.add(new com.midelor.util.DataBinderMapperImpl());
    result.add(new com.yanzhenjie.recyclerview.swipe.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single inflated root view. It returns null when the layout ID is not
   * in the table, so other mappers can be tried. It throws when the view has no tag, or when the
   * tag matches no variant of that layout.
   */
  @Override
  public final ViewDataBinding getDataBinder(int layoutId, View view) {
    // Example: an ID that was never put in the table reads back as 0 and returns null on the next
    // line, while the ID of icon_layout_main reads back as 14.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId <= 0) {
      return null;
    }
    // The root view's tag names the resource folder and the layout that was inflated. It is the
    // only way to tell the variants of one layout apart.
    Object tag = view.getTag();
    // A null tag means no variant can be chosen, so this throws before the switch runs.
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Each case compares the tag with String equality, so a tag that is not a String, or that has
    // different text, falls through to that case's exception.
    switch(internalId) {
      // activity_prime_s20 has two variants. A view whose tag starts with "layout-land/" gets the
      // landscape binding class, and one tagged with the plain "layout/" path gets the default
      // class. The two checks cannot both match, so their order does not change the result.
      case  1: {
        if ("layout-land/activity_prime_s20_0".equals(tag)) {
          return new ActivityPrimeS20BindingLandImpl(view);
        }
        if ("layout/activity_prime_s20_0".equals(tag)) {
          return new ActivityPrimeS20BindingImpl(view);
        }
        // Reached when the layout ID is known but the tag matches neither variant, for example a
        // tag that names a different layout.
        throw new IllegalArgumentException(PathBuilder.concat(tag, "The tag for activity_prime_s20 is invalid. Received: "));
      }
      // Every case from here to the end accepts one tag only, the "layout/" path for its own
      // layout, and throws IllegalArgumentException for anything else.
      case  2: {
        if ("layout/activity_prime_s20_item_0".equals(tag)) {
          return new ActivityPrimeS20ItemBindingImpl(view);
        }
        throw new IllegalArgumentException(PathBuilder.concat(tag, "The tag for activity_prime_s20_item is invalid. Received: "));
      }
      case  3: {
        if ("layout/clock_free_style_text_clock_layout_0".equals(tag)) {
          return new ClockFreeStyleTextClockLayoutBindingImpl(view);
        }
        throw new IllegalArgumentException(PathBuilder.concat(tag, "The tag for clock_free_style_text_clock_layout is invalid. Received: "));
      }
      case  4: {
        if ("layout/custom_text_clock_layout_0".equals(tag)) {
          return new CustomTextClockLayoutBindingImpl(view);
        }
        throw new IllegalArgumentException(PathBuilder.concat(tag, "The tag for custom_text_clock_layout is invalid. Received: "));
      }
      case  5: {
        if ("layout/custom_widget_image_view_child_0".equals(tag)) {
          return new CustomWidgetImageViewChildBindingImpl(view);
        }
        throw new IllegalArgumentException(PathBuilder.concat(tag, "The tag for custom_widget_image_view_child is invalid. Received: "));
      }
      case  6: {
        if ("layout/custom_widget_marquee_text_view_child_0".equals(tag)) {
          return new CustomWidgetMarqueeTextViewChildBindingImpl(view);
        }
        throw new IllegalArgumentException(PathBuilder.concat(tag, "The tag for custom_widget_marquee_text_view_child is invalid. Received: "));
      }
      case  7: {
        if ("layout/custom_widget_shape_image_view_child_0".equals(tag)) {
          return new CustomWidgetShapeImageViewChildBindingImpl(view);
        }
        throw new IllegalArgumentException(PathBuilder.concat(tag, "The tag for custom_widget_shape_image_view_child is invalid. Received: "));
      }
      case  8: {
        if ("layout/custom_widget_text_clock_child_0".equals(tag)) {
          return new CustomWidgetTextClockChildBindingImpl(view);
        }
        throw new IllegalArgumentException(PathBuilder.concat(tag, "The tag for custom_widget_text_clock_child is invalid. Received: "));
      }
      case  9: {
        if ("layout/custom_widget_text_view_child_0".equals(tag)) {
          return new CustomWidgetTextViewChildBindingImpl(view);
        }
        throw new IllegalArgumentException(PathBuilder.concat(tag, "The tag for custom_widget_text_view_child is invalid. Received: "));
      }
      case  10: {
        if ("layout/flip_widget_config_item_0".equals(tag)) {
          return new FlipWidgetConfigItemBindingImpl(view);
        }
        throw new IllegalArgumentException(PathBuilder.concat(tag, "The tag for flip_widget_config_item is invalid. Received: "));
      }
      case  11: {
        if ("layout/flip_widget_config_layout_0".equals(tag)) {
          return new FlipWidgetConfigLayoutBindingImpl(view);
        }
        throw new IllegalArgumentException(PathBuilder.concat(tag, "The tag for flip_widget_config_layout is invalid. Received: "));
      }
      case  12: {
        if ("layout/flip_widget_item_edit_layout_0".equals(tag)) {
          return new FlipWidgetItemEditLayoutBindingImpl(view);
        }
        throw new IllegalArgumentException(PathBuilder.concat(tag, "The tag for flip_widget_item_edit_layout is invalid. Received: "));
      }
      case  13: {
        if ("layout/icon_layout_activity_0".equals(tag)) {
          return new IconLayoutActivityBindingImpl(view);
        }
        throw new IllegalArgumentException(PathBuilder.concat(tag, "The tag for icon_layout_activity is invalid. Received: "));
      }
      case  14: {
        if ("layout/icon_layout_main_0".equals(tag)) {
          return new IconLayoutMainBindingImpl(view);
        }
        throw new IllegalArgumentException(PathBuilder.concat(tag, "The tag for icon_layout_main is invalid. Received: "));
      }
      case  15: {
        if ("layout/lib_clock_widget_layout_0".equals(tag)) {
          return new LibClockWidgetLayoutBindingImpl(view);
        }
        throw new IllegalArgumentException(PathBuilder.concat(tag, "The tag for lib_clock_widget_layout is invalid. Received: "));
      }
      case  16: {
        if ("layout/quick_setting_function_fragment_0".equals(tag)) {
          return new QuickSettingFunctionFragmentBindingImpl(view);
        }
        throw new IllegalArgumentException(PathBuilder.concat(tag, "The tag for quick_setting_function_fragment is invalid. Received: "));
      }
      case  17: {
        if ("layout/set_default_launcher_dialog_0".equals(tag)) {
          return new SetDefaultLauncherDialogBindingImpl(view);
        }
        throw new IllegalArgumentException(PathBuilder.concat(tag, "The tag for set_default_launcher_dialog is invalid. Received: "));
      }
      case  18: {
        if ("layout/theme_select_item_layout_0".equals(tag)) {
          return new ThemeSelectItemLayoutBindingImpl(view);
        }
        throw new IllegalArgumentException(PathBuilder.concat(tag, "The tag for theme_select_item_layout is invalid. Received: "));
      }
      case  19: {
        if ("layout/theme_select_layout_0".equals(tag)) {
          return new ThemeSelectLayoutBindingImpl(view);
        }
        throw new IllegalArgumentException(PathBuilder.concat(tag, "The tag for theme_select_layout is invalid. Received: "));
      }
      case  20: {
        if ("layout/wallpaper_select_item_layout_0".equals(tag)) {
          return new WallpaperSelectItemLayoutBindingImpl(view);
        }
        throw new IllegalArgumentException(PathBuilder.concat(tag, "The tag for wallpaper_select_item_layout is invalid. Received: "));
      }
      case  21: {
        if ("layout/wallpaper_select_layout_0".equals(tag)) {
          return new WallpaperSelectLayoutBindingImpl(view);
        }
        throw new IllegalArgumentException(PathBuilder.concat(tag, "The tag for wallpaper_select_layout is invalid. Received: "));
      }
      // This is the last table entry. Keep this case number in step with the put for
      // widget_themes_item_layout in the static block.
      case  22: {
        if ("layout/widget_themes_item_layout_0".equals(tag)) {
          return new WidgetThemesItemLayoutBindingImpl(view);
        }
        throw new IllegalArgumentException(PathBuilder.concat(tag, "The tag for widget_themes_item_layout is invalid. Received: "));
      }
    }
    // Reached only if the table held a number that has no case. With the current table, every
    // stored number from 1 to 22 has one.
    return null;
  }

  /**
   * Handles a layout inflated into several root views, given as an array of views. It reads only
   * the first view.
   */
  @Override
  public final ViewDataBinding getDataBinder(int layoutId, View[] views) {
    // An empty array returns null before the table is read, so views[0] below is never read out of
    // range.
    if(views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view method: a result of 0 means the layout is not in this
    // table.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // The first view's tag is checked only for layouts found in the table, and a missing tag
      // throws. In every other case the method reaches the final return, which gives null.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

}
