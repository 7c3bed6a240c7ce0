/*
 * Shows a web page or PDF whose URL arrives in the INTENT_EXTRA_KEY_URL extra, inside a WebView
 * with JavaScript on and a close button in the toolbar.
 */
package com.renrivel.renrivel.page.setting.webview;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.renrivel.renrivel.R;
import com.renrivel.renrivel.ResourceIds;
import com.renrivel.renrivel.screens.common.ToolbarActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WebViewActivity extends ToolbarActivity {

    @Override
    protected void setupToolbar() {
        // The layout's toolbar becomes the action bar; its up button shows a close icon and no
        // title is drawn.
        this.setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close);
        }

        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_webview);
        // Runs after setContentView, since the toolbar lookup needs the inflated layout.
        this.setupToolbar();
        String url = this.getIntent().getStringExtra("INTENT_EXTRA_KEY_URL");
        WebView webView = (WebView) this.findViewById(ResourceIds.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new InAppWebViewClient());
        // A missing URL extra fails here, before anything loads.
        Intrinsics.checkNotNullExpressionValue(url, "url");
        // PDFs are shown through an embedded online viewer.
        if (StringsKt.endsWith(url, ".pdf", false)) {
            String viewerPrefix = "https://drive.google.com/viewerng/viewer?embedded=true&url=";
            // Uri.encode escapes the whole address so it travels as one query value; for example,
            // a path like /docs/f.pdf becomes %2Fdocs%2Ff.pdf after the prefix. The suffix check
            // is case-sensitive, so an address ending in .PDF loads directly.
            url = Intrinsics.stringPlus(viewerPrefix, Uri.encode(url));
        }

        webView.loadUrl(url);

    }
}
