/*
 * Abstract base exposing the image and text views of one item layout, both set once in the
 * constructor.
 */
package com.torrovex.launcher.databinding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ActivityPrimeS20ItemBinding extends ViewDataBinding {

    public final ShapeableImageView iv;
    public final TextView tv;

    public ActivityPrimeS20ItemBinding(DataBindingComponent component, View view, ShapeableImageView iv, TextView tv) {
        // 0 observable local fields, so no data changes are watched.
        super(component, view, 0);
        this.iv = iv;
        this.tv = tv;
    }
}
