package com.dalrolio.android.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.intentfetchers.WebViewIntentFetcher;
import com.dalrolio.android.model.enums.BackBehavior;
import com.dalrolio.android.model.enums.WebViewFeature;
import com.dalrolio.android.ui.activities.support.WebViewActivity;

import java.util.EnumSet;

/**
 * Builds the intents that open a page in the in-app browser ({@link WebViewActivity}).
 */
public class WebViewIntentFetcherImpl implements WebViewIntentFetcher {

    /**
     * The page's intent; the subtitle and the source (the screen the page is opened from) go along
     * as extras when given.
     */
    public Intent getWebViewIntent(Context context, Uri uri, String title, String subtitle, Bundle extras,
            ViewIri iri, EnumSet<WebViewFeature> features, BackBehavior backBehavior, String source) {
        Intent intent = WebViewActivity.getWebIntent(context, uri, title, iri, features, backBehavior, extras);
        if (subtitle != null) {
            intent.putExtra("subtitle", subtitle);
        }
        if (source != null) {
            intent.putExtra("source", source);
        }
        return intent;
    }
}
