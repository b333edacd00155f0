/*
 * Binds the icon appearance settings layout. The constructor scans the inflated tree once with the
 * id table below, getting 43 views indexed by slot, then casts the twenty-one views the abstract
 * binding keeps and passes them up in field order. The preview icons, the scale controls and the
 * inner label controls are cast but dropped. The layout has no binding expressions, so the dirty
 * flag only marks a pending rebind: it is set during construction and by invalidateAll, and
 * cleared by executeBindings.
 */
package com.torrovex.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.extra.preferencelib.preferences.colorpicker.ui.ColorPickerSwatch;
import com.welrovan.oreo.R;
import com.material.widget.Switch;
import com.torrovex.launcher.BubbleTextView;

import androidx.databinding.ViewDataBinding;

public final class IconLayoutMainBindingImpl extends IconLayoutMainBinding {
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        // Each id gets a fixed slot from 1 to 42; slot 0 is reserved for the root LinearLayout,
        // which has no entry here.
        sViewsWithIds = new SparseIntArray();
        SparseIntArray sparseIntArray = sViewsWithIds;
        sparseIntArray.put(R.id.fragment_container, 1);
        sparseIntArray.put(R.id.preview_icons, 2);
        // The eight preview icons, slots 3 to 10, are cast to BubbleTextView in the constructor
        // but not stored.
        sparseIntArray.put(R.id.icon1, 3);
        sparseIntArray.put(R.id.icon2, 4);
        sparseIntArray.put(R.id.icon3, 5);
        sparseIntArray.put(R.id.icon4, 6);
        sparseIntArray.put(R.id.icon5, 7);
        sparseIntArray.put(R.id.icon6, 8);
        sparseIntArray.put(R.id.icon7, 9);
        sparseIntArray.put(R.id.icon8, 10);
        sparseIntArray.put(R.id.icon_shape, 11);
        // The ten shape radio buttons take slots 12 to 21.
        sparseIntArray.put(R.id.shape_squircle, 12);
        sparseIntArray.put(R.id.shape_rounded_square, 13);
        sparseIntArray.put(R.id.shape_square_small_corners, 14);
        sparseIntArray.put(R.id.shape_circle, 15);
        sparseIntArray.put(R.id.shape_square, 16);
        sparseIntArray.put(R.id.shape_teardrop, 17);
        sparseIntArray.put(R.id.shape_lemon, 18);
        sparseIntArray.put(R.id.shape_heart, 19);
        sparseIntArray.put(R.id.shape_3, 20);
        sparseIntArray.put(R.id.shape_8, 21);
        sparseIntArray.put(R.id.round_corner_container, 22);
        sparseIntArray.put(R.id.round_seekbar, 23);
        sparseIntArray.put(R.id.round_size, 24);
        sparseIntArray.put(R.id.shape_stroke_container, 25);
        // The stroke color swatch, slot 27, is kept, while its frame at slot 26 is not.
        sparseIntArray.put(R.id.stroke_color_frame, 26);
        sparseIntArray.put(R.id.stroke_color, 27);
        sparseIntArray.put(R.id.stroke_seekbar, 28);
        sparseIntArray.put(R.id.stroke_size, 29);
        // The scale controls, slots 30 to 32, have no field in the abstract binding.
        sparseIntArray.put(R.id.scale_seekbar, 30);
        sparseIntArray.put(R.id.scale_switch, 31);
        sparseIntArray.put(R.id.scale_textview, 32);
        // Each label option frame (33, 39, 41) is kept, while the control inside it (34, 40, 42)
        // is only cast.
        sparseIntArray.put(R.id.label_visible_frame, 33);
        sparseIntArray.put(R.id.label_visible, 34);
        sparseIntArray.put(R.id.label_size_seekbar, 35);
        sparseIntArray.put(R.id.label_color_frame, 36);
        sparseIntArray.put(R.id.label_color_text, 37);
        sparseIntArray.put(R.id.label_color, 38);
        sparseIntArray.put(R.id.label_shadow_frame, 39);
        sparseIntArray.put(R.id.label_shadow, 40);
        sparseIntArray.put(R.id.label_single_line_frame, 41);
        sparseIntArray.put(R.id.label_single_line, 42);
    }

    @Override
    public final void executeBindings() {
        // There is nothing to evaluate, so executing the bindings only clears the pending flag.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Schedules executeBindings to run later instead of running it now.
        requestRebind();
    }

    public IconLayoutMainBindingImpl(View view) {
        // 43 slots: the root at 0 plus the forty-two mapped ids.
        this(view, ViewDataBinding.mapBindings(view, 43, null, sViewsWithIds));
    }

    private IconLayoutMainBindingImpl(View view, Object[] bindings) {
        // Arguments go in field order, so the slots jump around: iconShape is slot 11 and
        // labelShadowFrame is slot 39, and the first radio argument, shape3, is slot 20, although
        // shapeSquircle at slot 12 comes first in the table.
        super(null, view,
                (LinearLayout) bindings[11],
                (FrameLayout) bindings[39],
                (FrameLayout) bindings[41],
                (FrameLayout) bindings[33],
                (LinearLayout) bindings[22],
                (AppCompatSeekBar) bindings[23],
                (TextView) bindings[24],
                (RadioButton) bindings[20],
                (RadioButton) bindings[21],
                (RadioButton) bindings[15],
                (RadioButton) bindings[19],
                (RadioButton) bindings[18],
                (RadioButton) bindings[13],
                (RadioButton) bindings[16],
                (RadioButton) bindings[14],
                (RadioButton) bindings[12],
                (LinearLayout) bindings[25],
                (RadioButton) bindings[17],
                (ColorPickerSwatch) bindings[27],
                (AppCompatSeekBar) bindings[28],
                (TextView) bindings[29]
        );
        // Marks everything dirty until invalidateAll below sets the flag to 1 and requests a
        // rebind.
        this.mDirtyFlags = -1;
        // The remaining mapped views are only type-checked, not kept.
        RelativeLayout fragmentContainer = (RelativeLayout) bindings[1];
        BubbleTextView icon1 = (BubbleTextView) bindings[3];
        BubbleTextView icon2 = (BubbleTextView) bindings[4];
        BubbleTextView icon3 = (BubbleTextView) bindings[5];
        BubbleTextView icon4 = (BubbleTextView) bindings[6];
        BubbleTextView icon5 = (BubbleTextView) bindings[7];
        BubbleTextView icon6 = (BubbleTextView) bindings[8];
        BubbleTextView icon7 = (BubbleTextView) bindings[9];
        BubbleTextView icon8 = (BubbleTextView) bindings[10];
        ColorPickerSwatch labelColor = (ColorPickerSwatch) bindings[38];
        LinearLayout labelColorFrame = (LinearLayout) bindings[36];
        CheckedTextView labelColorText = (CheckedTextView) bindings[37];
        AppCompatCheckedTextView labelShadow = (AppCompatCheckedTextView) bindings[40];
        AppCompatCheckedTextView labelSingleLine = (AppCompatCheckedTextView) bindings[42];
        AppCompatSeekBar labelSizeSeekbar = (AppCompatSeekBar) bindings[35];
        Switch labelVisible = (Switch) bindings[34];
        ConstraintLayout previewIcons = (ConstraintLayout) bindings[2];
        AppCompatSeekBar scaleSeekbar = (AppCompatSeekBar) bindings[30];
        Switch scaleSwitch = (Switch) bindings[31];
        TextView scaleTextview = (TextView) bindings[32];
        LinearLayout strokeColorFrame = (LinearLayout) bindings[26];
        ((LinearLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(view);
        invalidateAll();
    }
}
