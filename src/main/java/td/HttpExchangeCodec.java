package td;

import androidx.appcompat.widget.y_2;

import ce.Sink;
import ce.Source;

import java.io.IOException;

import od.Response;
import od.ResponseBuilder;

import sd.Connection;

/**
 * Writes one HTTP request and reads its response over the Connection returned by connection().
 */
public interface HttpExchangeCodec {
    void cancel();

    Sink createRequestBody(y_2 request, long contentLength);

    void finishRequest() throws IOException;

    void flushRequest() throws IOException;

    Connection connection();

    Source openResponseBody(Response response);

    ResponseBuilder readResponseHeaders(boolean expectContinue) throws IOException;

    long reportedContentLength(Response response);

    void writeRequestHeaders(y_2 request) throws IOException;
}
