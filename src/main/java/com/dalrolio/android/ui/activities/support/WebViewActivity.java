package com.dalrolio.android.ui.activities.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.model.enums.BackBehavior;
import com.dalrolio.android.model.enums.WebViewFeature;
import com.dalrolio.android.support.YelpActivity;

import java.util.EnumSet;

/**
 * The app's in-app browser: shows the page its intent names in a WebView under the intent's title,
 * logs the intent's page view, and leaves as the intent's back behaviour says.
 */
public class WebViewActivity extends YelpActivity {
    protected static final String KEY_URI = "key.uri";
    private static final String KEY_TITLE = "key.title";
    private static final String KEY_IRI = "key.iri";
    private static final String KEY_FEATURES = "key.features";
    private static final String KEY_BACK_BEHAVIOR = "key.back_behavior";

    protected WebView webView;

    public static Intent configureIntent(Intent intent, Context context, Uri uri, String title, ViewIri iri,
            EnumSet<WebViewFeature> features, BackBehavior backBehavior) {
        return intent.putExtra(KEY_URI, uri)
                .putExtra(KEY_TITLE, title)
                .putExtra(KEY_IRI, iri)
                .putExtra(KEY_FEATURES, features)
                .putExtra(KEY_BACK_BEHAVIOR, backBehavior);
    }

    /**
     * The intent that opens the page in the in-app browser, with the extras the caller adds, if any.
     */
    public static Intent getWebIntent(Context context, Uri uri, String title, ViewIri iri,
            EnumSet<WebViewFeature> features, BackBehavior backBehavior, Bundle extras) {
        Intent intent = configureIntent(new Intent(context, WebViewActivity.class), context, uri, title, iri,
                features, backBehavior);
        return extras == null ? intent : intent.putExtras(extras);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(getWebViewClient());
        setContentView(webView);
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getPageUri().toString());
        }
    }

    /** The screen's web view (made in onCreate). */
    public WebView getWebView() {
        return webView;
    }

    /** The client the web view loads its pages with: a plain one unless the screen gives its own. */
    public WebViewClient getWebViewClient() {
        return new WebViewClient();
    }

    /**
     * The page to open: the intent's URI.
     */
    protected Uri getPageUri() {
        return getIntent().getParcelableExtra(KEY_URI);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }

    @Override
    public ViewIri getIri() {
        return (ViewIri) getIntent().getSerializableExtra(KEY_IRI);
    }

    /**
     * Back walks the page history, unless the intent ties leaving to the back key.
     */
    @Override
    public void onBackPressed() {
        if (!leave(BackBehavior.FINISH_ON_BACK, BackBehavior.RESET_OR_FINISH_ON_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                leaveScreen();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        if (!leave(BackBehavior.FINISH_ON_UP, BackBehavior.RESET_OR_FINISH_ON_UP)) {
            leaveScreen();
        }
        return true;
    }

    /**
     * A FINISH_ behaviour leaves at once; a RESET_OR_FINISH_ one first returns to the page the
     * screen opened with, and leaves from there.
     */
    private boolean leave(BackBehavior finish, BackBehavior resetOrFinish) {
        BackBehavior behavior = (BackBehavior) getIntent().getSerializableExtra(KEY_BACK_BEHAVIOR);
        if (behavior == finish || (behavior == resetOrFinish && !webView.canGoBack())) {
            leaveScreen();
            return true;
        } else if (behavior == resetOrFinish) {
            webView.goBackOrForward(-webView.copyBackForwardList().getCurrentIndex());
            return true;
        }
        return false;
    }

    /**
     * Closes the screen; a flow that must not be left half done asks first.
     */
    protected void leaveScreen() {
        finish();
    }
}
