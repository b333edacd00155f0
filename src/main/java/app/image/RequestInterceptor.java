/*
 * Runs the request and then rebuilds the response with a ProgressResponseBody around the original
 * body. The new body carries the request URL and the registry's shared listener marker.
 */
package app.image;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

// Wraps each response body so download progress can be reported.
public final class RequestInterceptor implements Interceptor {
   @Override
   public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
      Request request = chain.request();
      Response response = chain.proceed(request);
      Response.Builder builder = response.newBuilder();
      Object handler = ProgressResponseBody.mainHandler;
      String url = request.url().toString();
      ProgressResponseBody body = new ProgressResponseBody();
      body.url = url;
      body.listener = ImageRegistry.progressListener;
      // The original body is not read here; the wrapper only delegates to it when the caller
      // reads.
      body.delegate = response.body();
      builder.body(body);
      return builder.build();
   }
}
