package com.dalrolio.android.rewardswebview;

import android.net.Uri;

/**
 * The campaign a link into the rewards web view came through (source, medium, campaign, content,
 * term), passed to the page as its utm parameters; a null one is left out.
 */
public class WebViewTrackingParams {
    public final String source;
    public final String medium;
    public final String campaign;
    public final String content;
    public final String term;

    public WebViewTrackingParams(String source, String medium, String campaign, String content, String term) {
        this.source = source;
        this.medium = medium;
        this.campaign = campaign;
        this.content = content;
        this.term = term;
    }

    /** The URL given with these parameters added to its query. */
    public String appendTo(String url) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        String[] names = {"utm_source", "utm_medium", "utm_campaign", "utm_content", "utm_term"};
        String[] values = {source, medium, campaign, content, term};
        for (int i = 0; i < names.length; i++) {
            if (values[i] != null) {
                builder.appendQueryParameter(names[i], values[i]);
            }
        }
        return builder.build().toString();
    }
}
