package app.image;

import od.i0_2;
import od.j0_2;
import od.x_2;
import od.y_2;

// Wraps each response body so download progress can be reported.
public final class RequestInterceptor implements y_2 {
   public final j0_2 a(td.f_2 chain) {
      androidx.appcompat.widget.y_2 request = chain.e;
      j0_2 response = chain.b(request);
      i0_2 builder = response.i();
      Object handler = ProgressResponseBody.mainHandler;
      String url = ((x_2)request.b).i;
      // Each response gets a fresh body, tagged with the request URL and reporting to the shared
      // ImageRegistry listener.
      ProgressResponseBody body = new ProgressResponseBody();
      body.url = url;
      body.listener = ImageRegistry.progressListener;
      body.delegate = response.g;
      builder.g = body;
      return builder.a();
   }
}
