package com.renrivel.renrivel.page.setting.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import k.b0.c.Intrinsics;

/**
 * Keeps navigation inside the app's WebView instead of handing links elsewhere.
 */
public final class InAppWebViewClient extends WebViewClient {

    // Lets the WebView itself load every link.
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intrinsics.g(view, "view");
        Intrinsics.g(url, "url");
        return false;
    }

    InAppWebViewClient() {
        super();
    }
}
