package app.webkit

import android.webkit.WebView
import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface

/** The WebView provider's features and entry points, as the app's WebView code uses them. */
interface WebViewFactoryAdapter {
    fun getFeatures(): Array<String>
    fun getStatics(): StaticsBoundaryInterface
    fun createWebView(webView: WebView): WebViewProviderBoundaryInterface
    fun getDropDataProvider(): DropDataContentProviderBoundaryInterface
}
