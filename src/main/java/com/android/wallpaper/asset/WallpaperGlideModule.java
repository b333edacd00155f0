package com.android.wallpaper.asset;

import android.content.Context;
import android.graphics.drawable.Drawable;

import b6.DecodeOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

import java.io.InputStream;

import n5.InternalCache;
import n5.SizeBuilder;
import n5.g_2;

import p5.BitmapLoaderFactory;

import drawer.DrawerStyleUtil;
import q4.ResourceLoaderFactory;
import q4.ResourceModel;
import q4.ToggleListener;
import q4.ToolbarInsetsListener;
import q4.XiaomiPermissionListener;

import app.image2.r_2;

import app.holder2.ObjectHolder;

import w5.Transform;

import z5.a_2;

public class WallpaperGlideModule implements a_2 {

    /**
     * Registers the loaders and the decoder for the app's asset models.
     */
    @Override
    public final void b(Context context, Glide glide, Registry registry) {
        registry.c(DrawerStyleUtil.class, Drawable.class, new ResourceLoaderFactory(2));
        registry.c(ToggleListener.class, InputStream.class, new ResourceLoaderFactory(1));
        registry.c(ToolbarInsetsListener.class, Drawable.class, new BitmapLoaderFactory(3));
        registry.c(ResourceModel.class, InputStream.class, new ResourceLoaderFactory(0));
        registry.d("legacy_append", Drawable.class, Drawable.class, new XiaomiPermissionListener());
    }

    @Override
    public final void a(Context context, GlideBuilder builder) {
        // The disk cache limit is 104857600 bytes, which is 100 MiB.
        builder.h = new InternalCache(context, 104857600L);
        SizeBuilder sizeBuilder = new SizeBuilder(context);
        // The bitmap pool is sized to two screens' worth of pixels and the memory cache to 1.2
        // screens.
        sizeBuilder.bitmapPoolScreens = 2.0f;
        sizeBuilder.memoryCacheScreens = 1.2f;
        builder.i = new g_2(sizeBuilder);
        // Both decode options below get the same ARGB_8888 format, so decoded bitmaps cost 4 bytes
        // per pixel rather than using a smaller format.
        i5.a_2 decodeFormat = i5.a_2.PREFER_ARGB_8888;
        builder.k = new ObjectHolder((DecodeOptions) new DecodeOptions().set(r_2.f, decodeFormat).set(Transform.INSTANCE, decodeFormat), 16);
    }
}
