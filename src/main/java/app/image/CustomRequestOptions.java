/*
 * Glide RequestOptions subclass that forwards option calls to the base class and casts each result
 * back to CustomRequestOptions, so chains started from it stay typed.
 * CustomRequestManager.setRequestOptions builds one through applyOptions when it is given plain
 * options, and downsample goes through the overridden set.
 */
package app.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class CustomRequestOptions extends RequestOptions {
   /**
    * Sets value as the transformation applied to the decoded resource.
    */
   public final RequestOptions transform(Transformation value) {
      return (CustomRequestOptions)super.transform(value);
   }

   public final RequestOptions dontTransform() {
      return (CustomRequestOptions)super.dontTransform();
   }

   public final CustomRequestOptions applyOptions(RequestOptions options) {
      // Does the same work as apply but has the subclass as its return type, merging the given
      // options into this one for callers that need CustomRequestOptions.
      return (CustomRequestOptions)super.apply(options);
   }

   public final RequestOptions apply(BaseRequestOptions options) {
      return (CustomRequestOptions)super.apply(options);
   }

   public final RequestOptions clone() {
      // The cast works because cloning preserves the runtime class.
      return (CustomRequestOptions)super.clone();
   }

   public final RequestOptions autoClone() {
      // Turns on the base class's auto-clone mode, in which changes made after locking are applied
      // to a copy.
      return (CustomRequestOptions)super.autoClone();
   }

   public final RequestOptions centerCrop() {
      throw null;
   }

   public final RequestOptions decode(Class type) {
      // Selects the resource class to decode into.
      return (CustomRequestOptions)super.decode(type);
   }

   public final RequestOptions diskCacheStrategy(DiskCacheStrategy value) {
      return (CustomRequestOptions)super.diskCacheStrategy(value);
   }

   public final RequestOptions downsample(DownsampleStrategy value) {
      // Stores the value under DownsampleStrategy.OPTION through set, so the override of set also applies.
      return (CustomRequestOptions)this.set(DownsampleStrategy.OPTION, value);
   }

   public final RequestOptions fitCenter() {
      return (CustomRequestOptions)super.fitCenter();
   }

   public final RequestOptions lock() {
      // Sets the locked flag and returns this.
      return (CustomRequestOptions)super.lock();
   }

   public final RequestOptions optionalCenterCrop() {
      return (CustomRequestOptions)super.optionalCenterCrop();
   }

   public final RequestOptions optionalCenterInside() {
      return (CustomRequestOptions)super.optionalCenterInside();
   }

   public final RequestOptions optionalFitCenter() {
      return (CustomRequestOptions)super.optionalFitCenter();
   }

   public final RequestOptions override(int first, int second) {
      // Width comes first, then height, both in pixels.
      return (CustomRequestOptions)super.override(first, second);
   }

   public final RequestOptions placeholder(int value) {
      return (CustomRequestOptions)super.placeholder(value);
   }

   public final RequestOptions placeholder(Drawable drawable) {
      return (CustomRequestOptions)super.placeholder(drawable);
   }

   public final RequestOptions priority(Priority value) {
      return (CustomRequestOptions)super.priority(value);
   }

   public final RequestOptions set(Option key, Object value) {
      // Stores value under key among the options, with the result narrowed like the rest.
      return (CustomRequestOptions)super.set(key, value);
   }

   public final RequestOptions signature(Key value) {
      return (CustomRequestOptions)super.signature(value);
   }

   public final RequestOptions circleCrop() {
      return (CustomRequestOptions)super.circleCrop();
   }
}
