/*
 * Glide RequestBuilder subclass whose overrides forward each option or model call to the base
 * class and narrow the result to CustomRequestBuilder, so chained calls keep this type.
 * CustomRequestManager.as builds it with the manager's glide and context, and the manager's load
 * overloads and asDrawable reach it that way. downsample goes through the overridden set rather
 * than the base method.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

public final class CustomRequestBuilder extends RequestBuilder {
   public CustomRequestBuilder(Glide instance, RequestManager manager, Class type, Context context) {
      super(instance, manager, type, context);
   }

   public final BaseRequestOptions transform(Transformation value) {
      // Each cast assumes the base method returns this builder or a clone of it; a result of any
      // other class would throw ClassCastException here.
      return (CustomRequestBuilder)super.transform(value);
   }

   public final BaseRequestOptions dontTransform() {
      return (CustomRequestBuilder)super.dontTransform();
   }

   /**
    * Discards the base method's return value and hands back this builder instead.
    */
   public final RequestBuilder addListener(RequestListener listener) {
      super.addListener(listener);
      return this;
   }

   public final RequestBuilder apply(BaseRequestOptions options) {
      return (CustomRequestBuilder)super.apply(options);
   }

   /**
    * Cloning keeps the runtime class, which is what lets the cast succeed, and the copy can then
    * be changed without affecting this builder.
    */
   public final RequestBuilder clone() {
      return (CustomRequestBuilder)super.clone();
   }

   public final RequestBuilder load(Uri value) {
      // Each model setter stores the model and marks that a model is present.
      return super.load(value);
   }

   /**
    * Generic model entry for types without a dedicated overload; like the String, File and Uri
    * setters, it returns the base result without a cast.
    */
   public final RequestBuilder load(Object value) {
      return super.load(value);
   }

   public final RequestBuilder load(File value) {
      return super.load(value);
   }

   public final RequestBuilder load(Integer value) {
      return (CustomRequestBuilder)super.load(value);
   }

   public final RequestBuilder load(String value) {
      return super.load(value);
   }

   public final BaseRequestOptions centerCrop() {
      return (CustomRequestBuilder)super.centerCrop();
   }

   /**
    * Type is the resource class the request should decode into.
    */
   public final BaseRequestOptions decode(Class type) {
      return (CustomRequestBuilder)super.decode(type);
   }

   public final BaseRequestOptions diskCacheStrategy(DiskCacheStrategy value) {
      return (CustomRequestBuilder)super.diskCacheStrategy(value);
   }

   public final BaseRequestOptions downsample(DownsampleStrategy value) {
      // Stores the value under DownsampleStrategy.OPTION through this class's set override.
      return (CustomRequestBuilder)this.set(DownsampleStrategy.OPTION, value);
   }

   public final BaseRequestOptions fitCenter() {
      return (CustomRequestBuilder)super.fitCenter();
   }

   public final BaseRequestOptions optionalCenterCrop() {
      return (CustomRequestBuilder)super.optionalCenterCrop();
   }

   public final BaseRequestOptions optionalCenterInside() {
      return (CustomRequestBuilder)super.optionalCenterInside();
   }

   public final BaseRequestOptions optionalFitCenter() {
      return (CustomRequestBuilder)super.optionalFitCenter();
   }

   /**
    * Fixed target size in pixels, with width first and then height.
    */
   public final BaseRequestOptions override(int first, int second) {
      return (CustomRequestBuilder)super.override(first, second);
   }

   /**
    * Value is a drawable resource id that is shown while loading.
    */
   public final BaseRequestOptions placeholder(int value) {
      return (CustomRequestBuilder)super.placeholder(value);
   }

   public final BaseRequestOptions placeholder(Drawable drawable) {
      return (CustomRequestBuilder)super.placeholder(drawable);
   }

   public final BaseRequestOptions priority(Priority value) {
      return (CustomRequestBuilder)super.priority(value);
   }

   /**
    * The base set stores value under key among the options; downsample depends on this override
    * for its narrowed return.
    */
   public final BaseRequestOptions set(Option key, Object value) {
      return (CustomRequestBuilder)super.set(key, value);
   }

   public final BaseRequestOptions signature(Key value) {
      return (CustomRequestBuilder)super.signature(value);
   }

   public final BaseRequestOptions circleCrop() {
      return (CustomRequestBuilder)super.circleCrop();
   }
}
