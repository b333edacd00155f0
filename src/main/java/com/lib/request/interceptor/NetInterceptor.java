/*
 * Adds platform and device-model headers to each outgoing request. When the device has an
 * available network, it rewrites the response's caching headers so that caches may store the
 * response but must revalidate it.
 */
package com.lib.request.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetInterceptor implements Interceptor {
    /**
     * This must be assigned before any request passes through, because intercept dereferences it
     * without a check.
     */
    public Context context;

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // header() replaces any value already set under the same name.
        builder.header("platform", "android");
        builder.header("device_model", Build.MODEL);
        // The connectivity check runs after the call returns, so it affects only response headers.
        Response response = chain.proceed(builder.build());
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = cm.getActiveNetworkInfo();
        // with a network available, responses may be cached but must be revalidated
        if (activeInfo != null && activeInfo.isAvailable()) {
            String cacheControl = "public,max-age=0";
            Response.Builder responseBuilder = response.newBuilder();
            responseBuilder.removeHeader("Pragma");
            // This is the same builder, not a copy.
            Response.Builder headers = responseBuilder;
            headers.removeHeader("Cache-Control");
            headers.addHeader("Cache-Control", cacheControl);
            response = responseBuilder.build();
        }
        return response;
    }
}
