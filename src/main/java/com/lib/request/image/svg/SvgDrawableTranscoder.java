package com.lib.request.image.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import h6.u1_2;

import app.fileops.h_2;

import l5.b0_2;

import x5.a_2;

public class SvgDrawableTranscoder implements a_2 {

    @Override
    public final b0_2 f(b0_2 toTranscode, h_2 options) {
        // The resource must hold a u1_2; any other type fails this cast.
        u1_2 svg = (u1_2) toTranscode.get();

        Picture picture = svg.e(null);
        PictureDrawable drawable = new PictureDrawable(picture);
        return new r5.a_2(drawable);
    }
}
