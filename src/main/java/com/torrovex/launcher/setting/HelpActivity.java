/*
 * Shows one bundled HTML page in a WebView under the base class toolbar, choosing the page and
 * title from the integer extra "switch_webview_select". An inner WebViewClient shows a shared
 * progress dialog when a page starts. It hides the dialog when loading finishes or an HTTP error
 * arrives, and keeps link navigation inside the view. The back key walks the WebView history
 * before leaving the activity, and onDestroy closes the dialog and destroys the view.
 */
package com.torrovex.launcher.setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welrovan.oreo.R;

public class HelpActivity extends BaseCompatToolbarActivity {
    /**
     * Created lazily on the first page start and reused for every later one.
     */
    private ProgressDialog mProgressDialog;
    private final WebViewClient mWebViewClient = new HelpWebViewClient(this);
    WebView mWebView = null;

    class HelpWebViewClient extends WebViewClient {
        final HelpActivity owner;

        HelpWebViewClient(HelpActivity helpActivity) {
            this.owner = helpActivity;
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            HelpActivity.dismissProgressDialog(this.owner);
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            HelpActivity.showProgressDialog(this.owner);
        }

        @Override
        public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            HelpActivity.dismissProgressDialog(this.owner);
        }

        /**
         * Loading the URL in the same view and returning true keeps every followed link inside
         * this WebView rather than handing it to another app.
         */
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String fileUrlStr;
        super.onCreate(savedInstanceState);
        // Goes through the base class's toolbar wrapping, so the page sits below the toolbar.
        setContentView(R.layout.help_view);
        WebView findViewById = (WebView) findViewById(R.id.webview);
        this.mWebView = findViewById;
        findViewById.setVisibility(0);
        this.mWebView.getSettings().setJavaScriptEnabled(true);
        this.mWebView.setScrollBarStyle(0);
        this.mWebView.setWebViewClient(this.mWebViewClient);
        Intent intent = getIntent();
        // When the extra is missing, the value 201 is used, which selects the help page.
        int selected = intent.getIntExtra("switch_webview_select", 201);
        // Only ids 201, 202, 205 and 206 map to asset pages; any other id leaves the URL null. The
        // help page keeps the activity's default title, while the other three set their own.
        switch (selected) {
            case 201:
                fileUrlStr = "file:///android_asset/help.html";
                break;
            case 202:
                fileUrlStr = "file:///android_asset/about.html";
                setTitle(R.string.about);
                break;
            case 203:
            case 204:
            default:
                fileUrlStr = null;
                break;
            case 205:
                fileUrlStr = "file:///android_asset/privacy.html";
                setTitle(R.string.pref_privacy_policy);
                break;
            case 206:
                fileUrlStr = "file:///android_asset/terms.html";
                setTitle(R.string.pref_terms_of_service);
                break;
        }
        this.mWebView.loadUrl(fileUrlStr);
    }

    @Override
    public final void onDestroy() {
        // Closes an open dialog before the base teardown and before the WebView is destroyed.
        dismissProgressDialog(this);
        super.onDestroy();
        if (this.mWebView != null) {
            this.mWebView.destroy();
            this.mWebView = null;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is consumed only while the WebView has history to go back to. Otherwise the
        // default handling runs.
        if (keyCode == 4 && this.mWebView.canGoBack()) {
            this.mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static so the inner client can call it with its owner. Does nothing before the first show or
     * when the dialog is already hidden.
     */
    public static void dismissProgressDialog(HelpActivity activity) {
        if (activity.mProgressDialog != null && activity.mProgressDialog.isShowing()) {
            activity.mProgressDialog.dismiss();
        }
    }

    public static void showProgressDialog(HelpActivity activity) {
        // The dialog is cancelable, so the user can close it. A later page start shows the same
        // instance again.
        if (activity.mProgressDialog == null) {
            activity.mProgressDialog = new ProgressDialog(activity);
            activity.mProgressDialog.setProgressStyle(0);
            activity.mProgressDialog.setMessage("loading…");
            activity.mProgressDialog.setCancelable(true);
        }
        activity.mProgressDialog.show();
    }
}
