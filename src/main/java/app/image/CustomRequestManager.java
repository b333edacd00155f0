package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.m_2;
import com.bumptech.glide.n_2;

import java.io.File;

import y5.j_2;

public final class CustomRequestManager extends n_2 {
   public CustomRequestManager(com.bumptech.glide.c_2 instance, y5.d_2 owner, j_2 hierarchy, Context context) {
      super(instance, owner, hierarchy, context);
   }

   public final m_2 a(Class type) {
      // Every builder this manager creates is a CustomRequestBuilder, and the casts in the other
      // methods depend on that.
      return new CustomRequestBuilder(this.a, this, type, this.b);
   }

   public final m_2 b() {
      return (CustomRequestBuilder)super.b();
   }

   public final m_2 c() {
      // Drawable requests go through a, so they get the same builder type.
      return (CustomRequestBuilder)this.a(Drawable.class);
   }

   public final m_2 e(Uri uri) {
      return (CustomRequestBuilder)super.e(uri);
   }

   public final m_2 f(File file) {
      return (CustomRequestBuilder)super.f(file);
   }

   public final m_2 g(Integer value) {
      return (CustomRequestBuilder)super.g(value);
   }

   public final m_2 h(String value) {
      return (CustomRequestBuilder)super.h(value);
   }

   public final n_2 k(b6.e_2 options) {
      // Holds this manager's lock while super applies the options.
      synchronized(this) {
         super.k(options);
      }
      return this;
   }

   public final void l(b6.e_2 options) {
      // Options not already of this class are first copied into a new CustomRequestOptions, so the
      // stored options always have that type.
      if (options instanceof CustomRequestOptions) {
         super.l(options);
      } else {
         super.l((new CustomRequestOptions()).applyOptions(options));
      }
   }
}
