package com.lib.request.interceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one place that reads the "content.server" setting (a system property such as
 * content.server=http://localhost:8080). When it is set, a URL on one of the app's content hosts
 * (a ".example" host) goes to that server instead: https://storage.example/a.zip becomes
 * http://localhost:8080/storage.example/a.zip. Without it every URL stays as written.
 */
public final class ContentHostInterceptor implements Interceptor {

    public static String url(String url) {
        String server = System.getProperty("content.server", "");
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (server.isEmpty() || parsed == null || !parsed.host().endsWith(".example")) {
            return url;
        }
        String rest = url.substring(url.indexOf("//") + 2);
        return (server.endsWith("/") ? server : server + "/") + rest;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        String target = url(url);
        if (target.equals(url)) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().url(target).build());
    }
}
