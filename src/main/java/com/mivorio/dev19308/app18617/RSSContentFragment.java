/*
 * Builds one entry page from the arguments that newInstance puts in its Bundle: the title as HTML,
 * the timestamp text, and a WebView. In OPEN_LINK_IN_APP mode the WebView loads the link itself.
 * In any other mode it renders the stored body with the link as base URL. The RssWebViewClient
 * given this fragment drives the progress view through onPageLoadStarted and onPageLoadFinished.
 */
package com.mivorio.dev19308.app18617;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * One entry: title, elapsed time and, in a WebView, its body or, to open the link in the app,
 * its link. A progress bar shows while a page loads.
 */
public final class RSSContentFragment extends Fragment {
    /**
     * Kept in step by RssWebViewClient.
     */
    boolean pageLoading;
    private View progress;

    /**
     * Values go into the arguments Bundle, which the framework keeps when it recreates the
     * fragment, so nothing is held in fields.
     */
    static RSSContentFragment newInstance(final String title, final String link, final String body, final String timestamp, final ClickAction displayMode) {
        final Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("link", link);
        args.putString("body", body);
        args.putString("timestamp", timestamp);
        args.putSerializable("displayMode", displayMode);
        final RSSContentFragment fragment = new RSSContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final View view = inflater.inflate(R.layout.rss_content_page, container, false);
        ((TextView) view.findViewById(R.id.content_title)).setText(Html.fromHtml(args.getString("title")));
        ((TextView) view.findViewById(R.id.content_date)).setText(args.getString("timestamp"));
        progress = view.findViewById(R.id.content_progress);
        final WebView web = (WebView) view.findViewById(R.id.content_web);
        web.setWebViewClient(new RssWebViewClient(this));
        // Only OPEN_LINK_IN_APP loads the link; every other mode, including a null one, renders
        // the body.
        if (args.getSerializable("displayMode") == ClickAction.OPEN_LINK_IN_APP) {
            web.loadUrl(args.getString("link"));
        } else {
            // The link is the base URL, so relative images and links in the body resolve against
            // the entry's page.
            web.loadDataWithBaseURL(args.getString("link"), args.getString("body"), "text/html", "utf-8", null);
        }
        return view;
    }

    /**
     * progress is only set in onCreateView, so both callbacks need the view to have been created
     * first.
     */
    final void onPageLoadStarted() {
        progress.setVisibility(View.VISIBLE);
    }

    final void onPageLoadFinished() {
        progress.setVisibility(View.GONE);
    }
}
