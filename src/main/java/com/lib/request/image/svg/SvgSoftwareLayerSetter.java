package com.lib.request.image.svg;

import android.graphics.drawable.PictureDrawable;
import android.view.View;

import b6.d_2;

import c6.f_2;
import c6.j_2;

import l5.x_2;

/**
 * Draws loaded pictures on a software layer and resets the layer when loading fails.
 */
public class SvgSoftwareLayerSetter implements d_2 {

    @Override
    public final void onLoadFailed(x_2 e, j_2 target) {
        ((f_2) target).a.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    /**
     * Picture content may not draw on a hardware-accelerated canvas, so the target view is
     * switched to a software layer. Every target must be an f_2.
     */
    @Override
    public final void onResourceReady(Object resource, j_2 target) {
        PictureDrawable drawable = (PictureDrawable) resource;
        ((f_2) target).a.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
