/*
 * OkHttp response body that forwards length and type to the wrapped delegate and lazily builds its
 * source over a ProgressSource, so every byte read gets counted. RequestInterceptor fills in the
 * url, delegate and listener fields after construction.
 */
package app.image;

import android.os.Handler;
import android.os.Looper;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;

public final class ProgressResponseBody extends ResponseBody {
   /**
    * One handler on the main looper, shared by every instance, which ProgressSource uses to post
    * progress updates.
    */
   public static final Handler mainHandler = new Handler(Looper.getMainLooper());
   public String url;
   public ResponseBody delegate;
   public Object listener;
   public BufferedSource source;

   @Override
   public final long contentLength() {
      return this.delegate.contentLength();
   }

   @Override
   public final MediaType contentType() {
      return this.delegate.contentType();
   }

   @Override
   public final BufferedSource source() {
      // The source is built once and then cached, so repeated calls share one buffer and each byte
      // is counted only once.
      if (this.source == null) {
         BufferedSource upstream = this.delegate.source();
         this.source = Okio.buffer(new ProgressSource(this, upstream));
      }

      return this.source;
   }
}
