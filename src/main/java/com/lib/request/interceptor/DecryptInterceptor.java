/*
 * Rewrites successful responses that have both a body and a content type. For URLs ending in
 * ".arar", it takes a password from the first body bytes and puts it in a header. For text
 * responses, it replaces the body with TestSecConverter's output when that output is non-empty.
 * Any exception in this work is swallowed, and the network response is returned as it stands.
 */
package com.lib.request.interceptor;

import android.text.TextUtils;

import okio.Buffer;
import okio.BufferedSource;

import com.lib.request.TestSecConverter;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DecryptInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The request goes out unchanged; only the response is processed.
        Response response = chain.proceed(request);
        if (response.isSuccessful() && response.body() != null) {
            ResponseBody body = response.body();
            try {
                BufferedSource source = body.source();
                MediaType mediaType = body.contentType();
                if (mediaType != null) {
                    HttpUrl httpUrl = request.url();
                    URL url;
                    try {
                        url = new URL(httpUrl.toString());
                    } catch (MalformedURLException e) {
                        // This RuntimeException is caught by the outer catch, so the response is
                        // still returned.
                        throw new RuntimeException(e);
                    }
                    // The whole URL string is tested, so "a.arar?x=1" does not match.
                    if (url.toString().endsWith(".arar")) {
                        // the first ten bytes hold the bitwise-inverted zip password
                        source.request(8 * 1024L);
                        InputStream sin = source.inputStream();
                        byte[] psw = new byte[10];
                        // Reading through the source consumes these bytes. The rebuilt response
                        // keeps the same body, so downstream readers start after them.
                        sin.read(psw);
                        for (int index = 0; index < psw.length; index++) {
                            // For example, 0x0F becomes 0xF0.
                            psw[index] = (byte) (0xFF - psw[index]);
                        }
                        String passwd = new String(psw);
                        Response.Builder builder = response.newBuilder();
                        builder.addHeader("zip_password", passwd);
                        return builder.build();
                    } else if (TextUtils.equals("text", mediaType.type())) {
                        // The entire body is buffered in memory before conversion.
                        source.request(Long.MAX_VALUE);
                        byte[] bytes = source.readByteArray();
                        byte[] bytes1;
                        try {
                            bytes1 = TestSecConverter.convert(bytes);
                        } catch (Exception e) {
                            // A failed conversion is handled the same way as an empty result.
                            bytes1 = null;
                        }
                        if (bytes1 == null || bytes1.length == 0) {
                            // The original source is already consumed, so the original bytes must
                            // be wrapped in a new body.
                            Buffer buffer1 = new Buffer();
                            buffer1.write(bytes, 0, bytes.length);
                            Response.Builder builder = response.newBuilder();
                            builder.body(ResponseBody.create(mediaType, bytes.length, buffer1));
                            return builder.build();
                        }
                        Buffer buffer = new Buffer();
                        buffer.write(bytes1, 0, bytes1.length);
                        Response.Builder builder = response.newBuilder();
                        // The declared length follows the converted bytes, not the original ones.
                        builder.body(ResponseBody.create(mediaType, bytes1.length, buffer));
                        response = builder.build();
                    }
                }
            } catch (Exception ignore) {

            }
        }
        return response;
    }
}
