package org.chromium.support_lib_boundary;

import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;

/**
 * Stand-in for the WebView support-library boundary interface of the same name (outside code: the
 * WebView provider's side): its features, statics, per-WebView provider and drop-data provider.
 */
public interface WebViewProviderFactoryBoundaryInterface {
    String[] getSupportedFeatures();

    InvocationHandler getStatics();

    InvocationHandler createWebView(WebView webView);

    InvocationHandler getDropDataProvider();
}
