package com.lib.request.interceptor;

import android.text.TextUtils;

import ce.i;
import ce.k_2;

import com.lib.request.TestSecConverter;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import od.i0_2;
import od.j0_2;
import od.l0_2;
import od.m0_2;
import od.x_2;
import od.y_2;
import od.z_2;

import td.f_2;

public class DecryptInterceptor implements y_2 {
    /**
     * Only successful responses with a body are changed. Any exception below returns the response
     * as the chain gave it.
     */
    @Override
    public final j0_2 a(f_2 chain) {
        androidx.appcompat.widget.y_2 request = chain.e;
        j0_2 response = chain.b(request);
        if (response.h() && response.g != null) {
            m0_2 body = response.g;
            try {
                k_2 source = body.h();
                z_2 mediaType = body.b();
                // Responses without a media type pass through unchanged.
                if (mediaType != null) {
                    x_2 httpUrl = (x_2) request.b;
                    URL url;
                    try {
                        url = new URL(httpUrl.i);
                    } catch (MalformedURLException e) {
                        throw new RuntimeException(e);
                    }
                    // The check runs on the full URL string, so a query after ".arar" prevents a
                    // match.
                    if (url.toString().endsWith(".arar")) {
                        // the first ten bytes hold the bitwise-inverted zip password
                        source.n(8 * 1024L);
                        InputStream sin = source.u();
                        byte[] psw = new byte[10];
                        sin.read(psw);
                        for (int index = 0; index < psw.length; index++) {
                            // Each byte becomes 0xFF minus itself; 0x9E becomes 0x61.
                            psw[index] = (byte) (0xFF - psw[index]);
                        }
                        String passwd = new String(psw);
                        i0_2 builder = response.i();
                        // The password is passed on as a "zip_password" header on the response.
                        builder.f.b("zip_password", passwd);
                        return builder.a();
                    } else if (TextUtils.equals("text", mediaType.b)) {
                        source.n(Long.MAX_VALUE);
                        byte[] bytes = source.e();
                        byte[] bytes1 = TestSecConverter.convert(bytes);
                        // The source has already been read, so the body is rebuilt from the
                        // original bytes when the converter gives nothing back.
                        if (bytes1 == null || bytes1.length == 0) {
                            i buffer1 = new i();
                            buffer1.O(bytes, 0, bytes.length);
                            i0_2 builder = response.i();
                            // The length matches the buffer, so 512 bytes give a length of 512.
                            builder.g = new l0_2(mediaType, bytes.length, buffer1, 0);
                            return builder.a();
                        }
                        i buffer = new i();
                        buffer.O(bytes1, 0, bytes1.length);
                        i0_2 builder = response.i();
                        builder.g = new l0_2(mediaType, bytes1.length, buffer, 0);
                        response = builder.a();
                    }
                }
            } catch (Exception ignore) {

            }
        }
        return response;
    }
}
