package com.dalrolio.android.ui.activities.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.model.enums.BackBehavior;
import com.dalrolio.android.model.enums.WebViewFeature;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * The web view of a platform (ordering) flow opened for a business: it opens the flow's URL with the
 * action's extra params added, carries the business and search it was opened from, and asks before
 * the user leaves a flow that isn't finished.
 */
public class PlatformWebViewActivity extends WebViewActivity {
    private static final String KEY_EXIT_CONFIRMATION = "key.exit_confirmation";
    private static final String KEY_BIZ_DIMENSION = "key.biz_dimension";
    private static final String KEY_SUPPORTED_VERTICAL_TYPES = "key.supported_vertical_types";
    private static final String KEY_SOURCE = "key.source";
    private static final String KEY_BUSINESS_NAME = "key.business_name";
    private static final String KEY_SEARCH_REQUEST_ID = "key.search_request_id";
    private static final String KEY_BUSINESS_ID = "key.business_id";
    private static final String KEY_PARAMS = "key.params";
    private static final String KEY_HIGHLIGHT_PLATFORM_TAB = "key.highlight_platform_tab";

    public static Intent createIntent(Context context, Uri uri, String title, ViewIri iri,
            EnumSet<WebViewFeature> features, BackBehavior backBehavior, int exitConfirmationRes,
            String bizDimension, String supportedVerticalTypes, String source, String businessName,
            String searchRequestId, String businessId, HashMap<String, String> params,
            boolean highlightPlatformTab) {
        return configureIntent(new Intent(context, PlatformWebViewActivity.class), context, uri, title,
                iri, features, backBehavior)
                .putExtra(KEY_EXIT_CONFIRMATION, exitConfirmationRes)
                .putExtra(KEY_BIZ_DIMENSION, bizDimension)
                .putExtra(KEY_SUPPORTED_VERTICAL_TYPES, supportedVerticalTypes)
                .putExtra(KEY_SOURCE, source)
                .putExtra(KEY_BUSINESS_NAME, businessName)
                .putExtra(KEY_SEARCH_REQUEST_ID, searchRequestId)
                .putExtra(KEY_BUSINESS_ID, businessId)
                .putExtra(KEY_PARAMS, params)
                .putExtra(KEY_HIGHLIGHT_PLATFORM_TAB, highlightPlatformTab);
    }

    @Override
    protected Uri getPageUri() {
        Uri.Builder builder = super.getPageUri().buildUpon();
        @SuppressWarnings("unchecked")
        Map<String, String> params = (Map<String, String>) getIntent().getSerializableExtra(KEY_PARAMS);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        return builder.build();
    }

    @Override
    protected void leaveScreen() {
        int exitConfirmationRes = getIntent().getIntExtra(KEY_EXIT_CONFIRMATION, 0);
        if (exitConfirmationRes == 0) {
            super.leaveScreen();
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(exitConfirmationRes)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }
}
