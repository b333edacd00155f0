/*
 * Configures the app's Glide instance: model loaders for several asset model classes, one shared
 * OkHttp client for every GlideUrl load, an InputStream-to-SVG-to-PictureDrawable path, cache
 * sizes and a default decode format. Glide calls applyOptions while building itself and
 * registerComponents when filling its registry. The client sits in the static
 * ImageRegistry.client, so it is built on the first registration and reused afterwards.
 */
package com.android.wallpaper.asset;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

import java.io.InputStream;

import android.graphics.drawable.PictureDrawable;

import app.image.ImageRegistry;
import app.image.RequestInterceptor;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.caverock.androidsvg.SVG;
import com.lib.request.image.svg.SvgDecoder;
import com.lib.request.image.svg.SvgDrawableTranscoder;
import com.lib.request.interceptor.ContentHostInterceptor;

import okhttp3.OkHttpClient;

import p5.BitmapLoaderFactory;

import drawer.DrawerStyleUtil;
import q4.ResourceLoaderFactory;
import q4.ResourceModel;
import q4.ToggleListener;
import q4.ToolbarInsetsListener;
import q4.XiaomiPermissionListener;

public class WallpaperGlideModule extends AppGlideModule implements GlideModule {

    /**
     * Registers the loaders and the decoder for the app's asset models.
     */
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        registry.append(DrawerStyleUtil.class, Drawable.class, new ResourceLoaderFactory(2));
        registry.append(ToggleListener.class, InputStream.class, new ResourceLoaderFactory(1));
        registry.append(ToolbarInsetsListener.class, Drawable.class, new BitmapLoaderFactory(3));
        registry.append(ResourceModel.class, InputStream.class, new ResourceLoaderFactory(0));
        // This four-argument append adds a Drawable-to-Drawable decoder, not a model loader, under
        // the bucket named legacy_append.
        registry.append("legacy_append", Drawable.class, Drawable.class, new XiaomiPermissionListener());
        // URLs load through OkHttp so that RequestInterceptor reports each image's download progress
        if (ImageRegistry.client == null) {
            // progress is keyed by the URL as the app asked for it, before a content host is redirected
            ImageRegistry.client = new OkHttpClient.Builder().addInterceptor(new RequestInterceptor())
                    .addInterceptor(new ContentHostInterceptor()).build();
        }
        // replace drops every existing GlideUrl-to-InputStream loader, Glide's default network
        // loader included, so all URL loads use the shared client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(ImageRegistry.client));
        // register adds the SVG-to-PictureDrawable transcoder and returns the registry for the
        // chained InputStream-to-SVG decoder, so a PictureDrawable request can decode an SVG
        // stream.
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
                .append(InputStream.class, SVG.class, new SvgDecoder());
    }

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        // 104857600 bytes is 100 × 1024 × 1024, kept in the app's internal cache directory.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 104857600L));
        MemorySizeCalculator.Builder sizeBuilder = new MemorySizeCalculator.Builder(context);
        // Sizes are counted in screens of four-byte pixels: on a 1080 × 2400 display one screen is
        // 10,368,000 bytes, so the pool gets about 20.7 MB and the memory cache about 12.4 MB.
        sizeBuilder.setBitmapPoolScreens(2.0f);
        sizeBuilder.setMemoryCacheScreens(1.2f);
        builder.setMemorySizeCalculator(sizeBuilder);
        DecodeFormat decodeFormat = DecodeFormat.PREFER_ARGB_8888;
        // As default request options, these apply to every request that does not set its own
        // decode format.
        builder.setDefaultRequestOptions(new RequestOptions().set(Downsampler.DECODE_FORMAT, decodeFormat).set(GifOptions.DECODE_FORMAT, decodeFormat));
    }
}
