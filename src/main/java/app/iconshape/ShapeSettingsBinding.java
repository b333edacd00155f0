/*
 * Gives typed access to the views of the icon shape settings screen. These are the container and
 * navigation views, a preview image, an enable switch, a grid, a title, and many radio buttons
 * that each stand for one shape choice. Every view is handed in once through the constructor and
 * kept in a final public field, so the set of views cannot change after construction. The zero
 * passed to the superclass means the binding watches no observable fields, so nothing here updates
 * a view on its own.
 */
package app.iconshape;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ShapeSettingsBinding extends ViewDataBinding {
  /**
   * backButton is a LinearLayout rather than a Button, so any click handling is attached to the
   * layout itself.
   */
  public final FrameLayout fragmentContainer;

  public final LinearLayout backButton;

  public final ImageView previewIcon;

  public final LinearLayout legacyIconContainer;

  public final RelativeLayout contentLayout;

  /**
   * A SwitchCompat, so its checked state is read and changed with the usual compound button calls.
   * This class attaches no listener to it.
   */
  public final SwitchCompat enableIconShape;

  public final LinearLayout mainSettings;

  public final RadioButton shapeAmber;

  public final RadioButton shapeCircle;

  public final RadioButton shapeEight;

  public final RadioButton shapeEleven;

  public final RadioButton shapeFifteen;

  public final RadioButton shapeFive;

  /**
   * Fields are declared in alphabetical order, so shapeFlower10 to shapeFlower12 sit between
   * shapeFlower1 and shapeFlower2 here. The constructor takes the flower buttons in numeric order.
   */
  public final RadioButton shapeFlower1;

  public final RadioButton shapeFlower10;

  public final RadioButton shapeFlower11;

  public final RadioButton shapeFlower12;

  public final RadioButton shapeFlower2;

  public final RadioButton shapeFlower3;

  public final RadioButton shapeFlower4;

  public final RadioButton shapeFlower5;

  public final RadioButton shapeFlower6;

  public final RadioButton shapeFlower7;

  public final RadioButton shapeFlower8;

  public final RadioButton shapeFlower9;

  public final RadioButton shapeFour;

  public final RadioButton shapeFourteen;

  /**
   * Typed as a GridLayout, not a RadioGroup, so this field offers none of RadioGroup's tracking of
   * a single checked button.
   */
  public final GridLayout shapeGroup;

  public final RadioButton shapeHeart;

  public final RadioButton shapeHexagon;

  public final RadioButton shapeHive;

  public final RadioButton shapeLemon;

  public final RadioButton shapeNine;

  public final RadioButton shapeNone;

  /**
   * A TextView placed among the radio buttons. Code that walks these fields expecting RadioButtons
   * has to skip it and shapeGroup.
   */
  public final TextView shapeOtherTitle;

  public final RadioButton shapeOctagon;

  public final RadioButton shapeOne;

  public final RadioButton shapeRoundPentagon;

  public final RadioButton shapeRoundRectangle;

  public final RadioButton shapeRoundedSquare;

  public final RadioButton shapeSquare;

  public final RadioButton shapeSquareSmallCorners;

  public final RadioButton shapeSquircle;

  public final RadioButton shapeSeven;

  public final RadioButton shapeSix;

  public final RadioButton shapeStamp;

  public final RadioButton shapeStar;

  public final RadioButton shapeTen;

  public final RadioButton shapeTeardrop;

  public final RadioButton shapeThree;

  public final RadioButton shapeThirteen;

  public final RadioButton shapeTwo;

  public final RadioButton shapeTwelve;

  /**
   * Parameter order differs from field order and follows no single scheme. previewIcon comes
   * before fragmentContainer, shapeFour sits between shapeHexagon and shapeAmber, and
   * shapeOtherTitle falls between shapeSix and shapeSeven. Most parameters share the RadioButton
   * type, so swapping two of them still compiles and stores a button in the wrong field; callers
   * have to match by name, not by type.
   */
  public ShapeSettingsBinding(DataBindingComponent bindingComponent, View root,
      final ImageView previewIcon, final FrameLayout fragmentContainer,
      final LinearLayout backButton, final LinearLayout legacyIconContainer,
      final RelativeLayout contentLayout, final SwitchCompat enableIconShape,
      final LinearLayout mainSettings, final RadioButton shapeFlower1,
      final RadioButton shapeFlower2, final RadioButton shapeFlower3,
      final RadioButton shapeFlower4, final RadioButton shapeFlower5,
      final RadioButton shapeFlower6, final RadioButton shapeFlower7,
      final RadioButton shapeFlower8, final RadioButton shapeFlower9,
      final RadioButton shapeFlower10, final RadioButton shapeFlower11,
      final RadioButton shapeFlower12, final RadioButton shapeNone,
      final RadioButton shapeSquareSmallCorners, final RadioButton shapeRoundedSquare,
      final RadioButton shapeSquircle, final RadioButton shapeSquare,
      final RadioButton shapeCircle, final RadioButton shapeTeardrop,
      final RadioButton shapeHexagon, final RadioButton shapeFour,
      final RadioButton shapeAmber, final RadioButton shapeStamp,
      final RadioButton shapeOctagon, final RadioButton shapeLemon,
      final RadioButton shapeHive, final RadioButton shapeRoundPentagon,
      final RadioButton shapeRoundRectangle, final RadioButton shapeHeart,
      final GridLayout shapeGroup, final RadioButton shapeStar, final RadioButton shapeOne,
      final RadioButton shapeTwo, final RadioButton shapeThree, final RadioButton shapeFive,
      final RadioButton shapeSix, final TextView shapeOtherTitle,
      final RadioButton shapeSeven, final RadioButton shapeEight, final RadioButton shapeNine,
      final RadioButton shapeTen, final RadioButton shapeEleven, final RadioButton shapeTwelve,
      final RadioButton shapeThirteen, final RadioButton shapeFourteen,
      final RadioButton shapeFifteen) {
    // No local observable fields. The assignments that follow store each argument as given, with
    // no null checks, into the field of the same name.
    super(bindingComponent, root, 0);
    this.previewIcon = previewIcon;
    this.fragmentContainer = fragmentContainer;
    this.backButton = backButton;
    this.legacyIconContainer = legacyIconContainer;
    this.contentLayout = contentLayout;
    this.enableIconShape = enableIconShape;
    this.mainSettings = mainSettings;
    this.shapeFlower1 = shapeFlower1;
    this.shapeFlower2 = shapeFlower2;
    this.shapeFlower3 = shapeFlower3;
    this.shapeFlower4 = shapeFlower4;
    this.shapeFlower5 = shapeFlower5;
    this.shapeFlower6 = shapeFlower6;
    this.shapeFlower7 = shapeFlower7;
    this.shapeFlower8 = shapeFlower8;
    this.shapeFlower9 = shapeFlower9;
    this.shapeFlower10 = shapeFlower10;
    this.shapeFlower11 = shapeFlower11;
    this.shapeFlower12 = shapeFlower12;
    this.shapeNone = shapeNone;
    this.shapeSquareSmallCorners = shapeSquareSmallCorners;
    this.shapeRoundedSquare = shapeRoundedSquare;
    this.shapeSquircle = shapeSquircle;
    this.shapeSquare = shapeSquare;
    this.shapeCircle = shapeCircle;
    this.shapeTeardrop = shapeTeardrop;
    this.shapeHexagon = shapeHexagon;
    this.shapeFour = shapeFour;
    this.shapeAmber = shapeAmber;
    this.shapeStamp = shapeStamp;
    this.shapeOctagon = shapeOctagon;
    this.shapeLemon = shapeLemon;
    this.shapeHive = shapeHive;
    this.shapeRoundPentagon = shapeRoundPentagon;
    this.shapeRoundRectangle = shapeRoundRectangle;
    this.shapeHeart = shapeHeart;
    this.shapeGroup = shapeGroup;
    this.shapeStar = shapeStar;
    this.shapeOne = shapeOne;
    this.shapeTwo = shapeTwo;
    this.shapeThree = shapeThree;
    this.shapeFive = shapeFive;
    this.shapeSix = shapeSix;
    this.shapeOtherTitle = shapeOtherTitle;
    this.shapeSeven = shapeSeven;
    this.shapeEight = shapeEight;
    this.shapeNine = shapeNine;
    this.shapeTen = shapeTen;
    this.shapeEleven = shapeEleven;
    this.shapeTwelve = shapeTwelve;
    this.shapeThirteen = shapeThirteen;
    this.shapeFourteen = shapeFourteen;
    this.shapeFifteen = shapeFifteen;
  }
}
