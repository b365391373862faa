package com.mivorio.dev19308.app18617;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A custom WebViewClient for the RSSContentView. This allows us to
 * <ol>
 * <li>Pickup the end of the page load and update the fragment progress flag</li>
 * <li>Pickup the start of the page load and update the fragment progress flag</li>
 * <li>Handle links to directly launch other applications in response to
 * html links for data such as the dialler for "tel:", email client for "mailto",
 * the map app for a "geo:" uri etc. </li>
 * <ol>
 */
final class RssWebViewClient extends WebViewClient {

    final RSSContentFragment fragment;

    /**
     * Creates a new instance of RssWebViewClient.
     */
    RssWebViewClient(final RSSContentFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onPageFinished(final WebView view, final String url) {
        // The flag is set before the callback, so onPageLoadFinished sees the new value.
        this.fragment.pageLoading = false;
        this.fragment.onPageLoadFinished();
    }

    @Override
    public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        this.fragment.pageLoading = true;
        this.fragment.onPageLoadStarted();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {

        // ACTION_DIAL opens the dialler with the number filled in and places no call. If starting
        // it throws, the url is loaded in this WebView instead.
        if (url.startsWith("tel:")) {
            try {
                final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                this.fragment.startActivity(intent);
            } catch (final Exception e) {
                view.loadUrl(url);
            }
        } else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
            try {
                // mailto, geo and market links go to any ACTION_VIEW handler, with the same
                // WebView fallback on failure.
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                this.fragment.startActivity(intent);
            } catch (final Exception e) {
                view.loadUrl(url);
            }
        } else {
            // A hit test type other than UNKNOWN_TYPE sends non-asset urls to BrowserLauncher.
            // Every other url stays in this WebView.
            WebView.HitTestResult result = view.getHitTestResult();
            boolean isHttp = result != null && result.getType() != WebView.HitTestResult.UNKNOWN_TYPE;
            if (isHttp) {
                try {
                    if (!URLUtil.isAssetUrl(url)) {
                        try {
                            BrowserLauncher.openUrl(view.getContext(), url);
                        } catch (final ActivityNotFoundException e) {
                            view.loadUrl(url);
                        }
                    } else {
                        view.loadUrl(url);
                    }
                } catch (final Exception e) {
                    view.loadUrl(url);
                }
            } else {
                view.loadUrl(url);
            }
        }

        // Always true, so the WebView never loads by itself. Every branch either starts an
        // activity or calls loadUrl explicitly.
        return true;

    }

}
