/*
 * Declares what an HTTP exchange codec must offer on an okhttp3 Connection: request headers and
 * body go out through an okio Sink, and response headers and body come back as a Response.Builder
 * and an okio Source; the request-writing and header-reading methods may throw IOException.
 */
package td;

import java.io.IOException;

import okhttp3.Connection;
import okhttp3.Request;
import okhttp3.Response;

import okio.Sink;
import okio.Source;

public interface HttpExchangeCodec {
    void cancel();

    Sink createRequestBody(Request request, long contentLength);

    void finishRequest() throws IOException;

    void flushRequest() throws IOException;

    Connection connection();

    Source openResponseBody(Response response);

    Response.Builder readResponseHeaders(boolean expectContinue) throws IOException;

    long reportedContentLength(Response response);

    void writeRequestHeaders(Request request) throws IOException;
}
