/*
 * Turns a LinearLayout into a rounded white card on request. The constructors only pass through,
 * and applyCardStyle must be called after a parent has given the view layout params.
 */
package com.welrovan.sidebar.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.oreo.R;

public class SidebarItemBaseView extends LinearLayout {

    public SidebarItemBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SidebarItemBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The layout params must be margin-capable, or this cast fails. Both margins take the
     * side_item_margin dimension, cut to whole pixels.
     */
    public final void applyCardStyle() {
        Context context = this.getContext();
        MarginLayoutParams layoutParams = (MarginLayoutParams) this.getLayoutParams();
        layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.side_item_margin);
        layoutParams.bottomMargin = (int) context.getResources().getDimension(R.dimen.side_item_margin);
        MaterialShapeDrawable backDrawable = new MaterialShapeDrawable();
        backDrawable.setCornerSize(context.getResources().getDimension(R.dimen.side_item_round_corner));
        // The SRC colour filter and the white tint below both make the rounded shape paint as
        // opaque white, whatever its own fill.
        backDrawable.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC);
        this.setBackgroundDrawable(backDrawable);

        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(Color.WHITE));
    }
}
