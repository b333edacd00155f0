/*
 * Concrete binding for the icon shape settings screen that receives every view through its
 * constructor and passes them straight to the superclass. Its only own state is a dirty flag.
 * invalidateAll sets the flag and requests a rebind, executeBindings clears it without writing to
 * any view, and hasPendingBindings reports whether it is non-zero. The static id map lists the
 * layout's views with their slots, but this constructor does not read it.
 */
package app.iconshape;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.welrovan.oreo.R;

import androidx.databinding.DataBindingComponent;

public final class ShapeSettingsBindingImpl extends ShapeSettingsBinding {
  // Maps layout view ids to their slots in the bindings array
  public static final SparseIntArray sViewsWithIds;

  /**
   * Defaults to zero, so a freshly built instance has no pending bindings until invalidateAll
   * runs.
   */
  public long dirtyFlags;

  static {
    // Slots run from 1 to 57 with none skipped, and slot 0 is not listed.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fragment_container, 1);
    sViewsWithIds.put(R.id.back, 2);
    sViewsWithIds.put(R.id.preview_icons, 3);
    sViewsWithIds.put(R.id.legacy_icon, 4);
    sViewsWithIds.put(R.id.content, 5);
    sViewsWithIds.put(R.id.main_settings, 6);
    sViewsWithIds.put(R.id.enable_icon_shape, 7);
    // Slots 8 and 9 use platform ids rather than app ids. Together with slots 10 and 12, they have
    // no matching field in the binding.
    sViewsWithIds.put(android.R.id.title, 8);
    sViewsWithIds.put(android.R.id.widget_frame, 9);
    sViewsWithIds.put(R.id.icon_theme_masking, 10);
    sViewsWithIds.put(R.id.shape_group, 11);
    sViewsWithIds.put(R.id.flower_shape_container, 12);
    // The flower ids fill slots 13 to 24 in numeric order, the same order in which the constructor
    // takes them.
    sViewsWithIds.put(R.id.shape_flower_1, 13);
    sViewsWithIds.put(R.id.shape_flower_2, 14);
    sViewsWithIds.put(R.id.shape_flower_3, 15);
    sViewsWithIds.put(R.id.shape_flower_4, 16);
    sViewsWithIds.put(R.id.shape_flower_5, 17);
    sViewsWithIds.put(R.id.shape_flower_6, 18);
    sViewsWithIds.put(R.id.shape_flower_7, 19);
    sViewsWithIds.put(R.id.shape_flower_8, 20);
    sViewsWithIds.put(R.id.shape_flower_9, 21);
    sViewsWithIds.put(R.id.shape_flower_10, 22);
    sViewsWithIds.put(R.id.shape_flower_11, 23);
    sViewsWithIds.put(R.id.shape_flower_12, 24);
    // shape_other_title takes slot 25, ahead of the shape buttons, while the constructor takes
    // shapeOtherTitle between shapeSix and shapeSeven. Slot order and parameter order therefore do
    // not line up.
    sViewsWithIds.put(R.id.shape_other_title, 25);
    sViewsWithIds.put(R.id.shape_none, 26);
    sViewsWithIds.put(R.id.shape_square_small_corners, 27);
    sViewsWithIds.put(R.id.shape_rounded_square, 28);
    sViewsWithIds.put(R.id.shape_squircle, 29);
    sViewsWithIds.put(R.id.shape_square, 30);
    sViewsWithIds.put(R.id.shape_circle, 31);
    sViewsWithIds.put(R.id.shape_teardrop, 32);
    sViewsWithIds.put(R.id.shape_hexagon, 33);
    // shape_4 sits at slot 34 among the named shapes, matching shapeFour's place between
    // shapeHexagon and shapeAmber in the constructor. The other numbered ids start at slot 44.
    sViewsWithIds.put(R.id.shape_4, 34);
    sViewsWithIds.put(R.id.shape_amber, 35);
    sViewsWithIds.put(R.id.shape_stamp, 36);
    sViewsWithIds.put(R.id.shape_octagon, 37);
    sViewsWithIds.put(R.id.shape_lemon, 38);
    sViewsWithIds.put(R.id.shape_hive, 39);
    sViewsWithIds.put(R.id.shape_round_pentagon, 40);
    sViewsWithIds.put(R.id.shape_round_rectangle, 41);
    sViewsWithIds.put(R.id.shape_heart, 42);
    sViewsWithIds.put(R.id.shape_star, 43);
    sViewsWithIds.put(R.id.shape_1, 44);
    sViewsWithIds.put(R.id.shape_2, 45);
    sViewsWithIds.put(R.id.shape_3, 46);
    sViewsWithIds.put(R.id.shape_5, 47);
    sViewsWithIds.put(R.id.shape_6, 48);
    sViewsWithIds.put(R.id.shape_7, 49);
    sViewsWithIds.put(R.id.shape_8, 50);
    sViewsWithIds.put(R.id.shape_9, 51);
    sViewsWithIds.put(R.id.shape_10, 52);
    sViewsWithIds.put(R.id.shape_11, 53);
    sViewsWithIds.put(R.id.shape_12, 54);
    sViewsWithIds.put(R.id.shape_13, 55);
    sViewsWithIds.put(R.id.shape_14, 56);
    sViewsWithIds.put(R.id.shape_15, 57);
  }

  public ShapeSettingsBindingImpl(DataBindingComponent bindingComponent, View root,
      ImageView previewIcon, FrameLayout fragmentContainer, LinearLayout backButton,
      LinearLayout legacyIconContainer, RelativeLayout contentLayout, SwitchCompat enableIconShape,
      LinearLayout mainSettings, RadioButton shapeFlower1, RadioButton shapeFlower2,
      RadioButton shapeFlower3, RadioButton shapeFlower4, RadioButton shapeFlower5,
      RadioButton shapeFlower6, RadioButton shapeFlower7, RadioButton shapeFlower8,
      RadioButton shapeFlower9, RadioButton shapeFlower10, RadioButton shapeFlower11,
      RadioButton shapeFlower12, RadioButton shapeNone, RadioButton shapeSquareSmallCorners,
      RadioButton shapeRoundedSquare, RadioButton shapeSquircle, RadioButton shapeSquare,
      RadioButton shapeCircle, RadioButton shapeTeardrop, RadioButton shapeHexagon,
      RadioButton shapeFour, RadioButton shapeAmber, RadioButton shapeStamp,
      RadioButton shapeOctagon, RadioButton shapeLemon, RadioButton shapeHive,
      RadioButton shapeRoundPentagon, RadioButton shapeRoundRectangle, RadioButton shapeHeart,
      GridLayout shapeGroup, RadioButton shapeStar, RadioButton shapeOne, RadioButton shapeTwo,
      RadioButton shapeThree, RadioButton shapeFive, RadioButton shapeSix,
      TextView shapeOtherTitle, RadioButton shapeSeven, RadioButton shapeEight,
      RadioButton shapeNine, RadioButton shapeTen, RadioButton shapeEleven, RadioButton shapeTwelve,
      RadioButton shapeThirteen, RadioButton shapeFourteen, RadioButton shapeFifteen) {
    // Arguments are passed through in the superclass's parameter order. No view is looked up here,
    // so the caller must supply each one.
    super(bindingComponent, root, previewIcon, fragmentContainer, backButton, legacyIconContainer,
        contentLayout, enableIconShape, mainSettings, shapeFlower1, shapeFlower2, shapeFlower3,
        shapeFlower4, shapeFlower5, shapeFlower6, shapeFlower7, shapeFlower8, shapeFlower9,
        shapeFlower10, shapeFlower11, shapeFlower12, shapeNone, shapeSquareSmallCorners,
        shapeRoundedSquare, shapeSquircle, shapeSquare, shapeCircle, shapeTeardrop, shapeHexagon,
        shapeFour, shapeAmber, shapeStamp, shapeOctagon, shapeLemon, shapeHive, shapeRoundPentagon,
        shapeRoundRectangle, shapeHeart, shapeGroup, shapeStar, shapeOne, shapeTwo, shapeThree,
        shapeFive, shapeSix, shapeOtherTitle, shapeSeven, shapeEight, shapeNine, shapeTen,
        shapeEleven, shapeTwelve, shapeThirteen, shapeFourteen, shapeFifteen);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Sets 2 rather than 1. hasPendingBindings only compares with zero and executeBindings
        // only resets to zero, so any non-zero value has the same effect.
        dirtyFlags = 2;
    }
    // Called after the synchronized block, so the lock is held only while the flag changes.
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
        dirtyFlags = 0;
    }
  }
}
