package com.lib.request.image.svg;

import h6.h0_2;
import h6.h2_2;
import h6.q2_2;
import h6.u1_2;
import h6.w0_2;

import app.fileops.h_2;
import app.fileops.j_2;

import java.io.IOException;
import java.io.InputStream;

import l5.b0_2;

import image.resource.a_2;

public class SvgDecoder implements j_2 {

    @Override
    public final boolean a(Object s, h_2 options) {
        InputStream source = (InputStream) s;
        return true;
    }

    @Override
    public final b0_2 b(Object s, int width, int height, h_2 options) throws IOException {
        InputStream source = (InputStream) s;
        try {
            u1_2 svg = new q2_2().f(source);
            // Integer.MIN_VALUE means no size was requested. Width 200 with height MIN_VALUE sets
            // only the width and keeps the document's own height.
            if (width != Integer.MIN_VALUE) {
                // the requested size goes onto the document's root element
                w0_2 root = svg.a;
                if (root == null) {
                    // A document without a root element fails with IllegalArgumentException, not
                    // IOException.
                    throw new IllegalArgumentException("SVG document is empty");
                }
                root.r = new h0_2((float) width);
            }
            if (height != Integer.MIN_VALUE) {
                w0_2 root = svg.a;
                if (root == null) {
                    throw new IllegalArgumentException("SVG document is empty");
                }
                root.s = new h0_2((float) height);
            }
            return new a_2(svg);
        } catch (h2_2 ex) {
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }
}
