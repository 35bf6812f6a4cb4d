// Stand-in for Google Mobile Ads (not served here): ads never fill.
package com.google.android.gms.ads.h5;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Passes page events on to the delegate client; no ads are served into the page. */
public final class H5AdsWebViewClient extends WebViewClient {
    /**
     * Only these three events reach the delegate; the library forwards every WebViewClient
     * callback.
     */
    private WebViewClient delegate;

    public H5AdsWebViewClient(Context context, WebView webView) {
    }

    public void setDelegateWebViewClient(WebViewClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return delegate != null && delegate.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (delegate != null) {
            delegate.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (delegate != null) {
            delegate.onPageFinished(view, url);
        }
    }
}
