package com.midelor.glide;

import app.billing.ColorSignUtil;

/** A library's Glide module: Glide does not parse the manifest for it (see ColorSignUtil). */
public abstract class LibGlideModule extends ColorSignUtil {
}
