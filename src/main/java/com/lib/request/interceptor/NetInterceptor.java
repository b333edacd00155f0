package com.lib.request.interceptor;

import app.core.c_2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import app.prefs.b_2;

import od.i0_2;
import od.j0_2;
import od.y_2;

import td.f_2;

public class NetInterceptor implements y_2 {
    /**
     * Must be set before the first request; the connectivity lookup below dereferences it.
     */
    public Context context;

    @Override
    public final j0_2 a(f_2 chain) {
        // Every request is sent with platform and device_model headers.
        b_2 builder = chain.e.e();
        builder.h("platform", "android");
        builder.h("device_model", Build.MODEL);
        j0_2 response = chain.b(builder.a());
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = cm.getActiveNetworkInfo();
        // with a network available, responses may be cached but must be revalidated
        if (activeInfo != null && activeInfo.isAvailable()) {
            // max-age=0 lets the response be stored, but it is stale at once and revalidated on
            // the next use.
            String cacheControl = "public,max-age=0";
            i0_2 responseBuilder = response.i();
            responseBuilder.f.j("Pragma");
            c_2 headers = responseBuilder.f;
            v4.f_2.c("Cache-Control");
            v4.f_2.e(cacheControl, "Cache-Control");
            // Existing Cache-Control values are removed first, so exactly one remains. Without a
            // network the response stays unchanged.
            headers.j("Cache-Control");
            headers.e("Cache-Control", cacheControl);
            response = responseBuilder.a();
        }
        return response;
    }
}
