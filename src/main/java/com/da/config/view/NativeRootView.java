/*
 * Root view for a native ad. It inflates gnt_ad_native_layout through data binding as its own
 * child, sets its id, centers its content vertically and wires up the layout's close button. The
 * lifecycle overrides and onAdClosed add nothing beyond the superclass.
 */
package com.da.config.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.c_2;

import com.welrovan.oreo.R;

import adview.AdCallback;

import adlayout.NativeAdLayoutBinding;

import androidx.databinding.DataBindingUtil;

public class NativeRootView extends LinearLayout implements AdCallback {
    public NativeRootView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeRootView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attach set to true, so the layout's views become children of this
        // LinearLayout. The cast assumes the layout yields a NativeAdLayoutBinding.
        final NativeAdLayoutBinding binding = (NativeAdLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.gnt_ad_native_layout, this, true);
        setId(R.id.ad_root_layout);
        binding.closeButton.setOnClickListener(new c_2(this, 13));
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onAdClosed() {

    }
}
