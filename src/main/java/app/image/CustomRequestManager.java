/*
 * Glide RequestManager whose builders are CustomRequestBuilder. as constructs one directly, and
 * the Glide base builds asBitmap and the load overloads on top of as, which is why their casts
 * hold. setRequestOptions converts plain RequestOptions into CustomRequestOptions before storing
 * them.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public final class CustomRequestManager extends RequestManager {
   public CustomRequestManager(Glide instance, Lifecycle owner, RequestManagerTreeNode hierarchy, Context context) {
      super(instance, owner, hierarchy, context);
   }

   public final RequestBuilder as(Class type) {
      // Passes this manager's glide and context, so each builder shares them with the manager.
      return new CustomRequestBuilder(this.glide, this, type, this.context);
   }

   public final RequestBuilder asBitmap() {
      return (CustomRequestBuilder)super.asBitmap();
   }

   public final RequestBuilder asDrawable() {
      // Drawable requests go through as, so they get the same builder type.
      return (CustomRequestBuilder)this.as(Drawable.class);
   }

   public final RequestBuilder load(Uri uri) {
      return (CustomRequestBuilder)super.load(uri);
   }

   public final RequestBuilder load(File file) {
      return (CustomRequestBuilder)super.load(file);
   }

   public final RequestBuilder load(Integer value) {
      return (CustomRequestBuilder)super.load(value);
   }

   public final RequestBuilder load(String value) {
      return (CustomRequestBuilder)super.load(value);
   }

   public final RequestManager applyDefaultRequestOptions(RequestOptions options) {
      // Holds this manager's lock during the update and then returns this for chaining.
      synchronized(this) {
         super.applyDefaultRequestOptions(options);
      }
      return this;
   }

   public final void setRequestOptions(RequestOptions options) {
      // Both branches store a CustomRequestOptions: plain options are copied into a fresh instance
      // through applyOptions, and options that already have the subclass type are stored as given.
      if (options instanceof CustomRequestOptions) {
         super.setRequestOptions(options);
      } else {
         super.setRequestOptions((new CustomRequestOptions()).applyOptions(options));
      }
   }
}
