/*
 * Glide decoder that parses an input stream as an SVG document with AndroidSVG and wraps it in an
 * ObjectResource. When Glide passes a concrete width or height, that value becomes the document
 * size that later rendering uses.
 */
package com.lib.request.image.svg;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import image.resource.ObjectResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;


public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {

    @Override
    public final boolean handles(InputStream source, Options options) {
        // Every stream is accepted, so a source that is not SVG fails only later, in decode, as an
        // IOException.
        return true;
    }

    @Override
    public final Resource<SVG> decode(InputStream source, int width, int height, Options options) throws IOException {
        try {
            SVG svg = SVG.getFromInputStream(source);
            // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, which leaves the document's own
            // size in place.
            if (width != Integer.MIN_VALUE) {
                // the requested size goes onto the document's root element
                // A document without a root element fails with IllegalArgumentException, not
                // IOException.
                svg.setDocumentWidth((float) width);
            }
            if (height != Integer.MIN_VALUE) {
                svg.setDocumentHeight((float) height);
            }
            return new ObjectResource(svg);
        } catch (SVGParseException ex) {
            // Wrapping the parse error in an IOException lets Glide treat it as an ordinary failed
            // decode.
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }
}
