/*
 * Handles an incoming link by using its last path segment as business ids or aliases. When that
 * segment is present, it records a deep-link metric and opens the business screen; in every case
 * it finishes itself.
 */
package com.dalrolio.android.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalrolio.android.analytics.DeepLinkEvent;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.network.core.MetricsManager;

public class ActivityBusinessPageUrlCatcher extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri uri = getIntent().getData();
		String businessIdsOrAliases = uri.getLastPathSegment();
		// An empty or missing last segment skips both the metric and the navigation.
		if (!TextUtils.isEmpty(businessIdsOrAliases)) {
			Intent intent = BusinessIntentFactory.createIntent(this, businessIdsOrAliases);
			MetricsManager metricsManager = AppData.from(this).getMetricsManager();
			metricsManager.addMetric(new DeepLinkEvent(uri));
			startActivity(intent);
		}
		finish();
	}
}
