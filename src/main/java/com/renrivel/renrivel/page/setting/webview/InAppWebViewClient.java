/*
 * WebView client that keeps link navigation inside the app's WebView instead of handing URLs to
 * another app.
 */
package com.renrivel.renrivel.page.setting.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;

public final class InAppWebViewClient extends WebViewClient {

    // Lets the WebView itself load every link.
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        return false;
    }

    /**
     * Package-private, so only classes in this package can create it.
     */
    InAppWebViewClient() {
        super();
    }
}
