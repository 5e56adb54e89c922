/*
 * Link span that opens its URL in a custom tab through a lazily fetched CustomTabsHelper. It falls
 * back to URLSpan's own click handling when the activity is null, when the helper calls back, or
 * when opening throws. The link is drawn underlined in the blue interface colour.
 */
package com.dalrolio.android.ui.util;

import android.app.Activity;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.dalrolio.android.R;
import com.dalrolio.android.util.YelpLog;

public class CustomTabsURLSpan extends URLSpan {

	Activity activity;
	CustomTabsHelper customTabsHelper;

	public CustomTabsURLSpan(Activity activity, String url) {
		super(url);
		this.activity = activity;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(androidx.core.content.ContextCompat.getColor(activity, R.color.blue_regular_interface));
		ds.setUnderlineText(true);
	}

	@Override
	public void onClick(final View widget) {
		if (activity == null) {
			YelpLog.remoteError(this, "activity no longer exists");
			super.onClick(widget);
			return;
		}

		try {
			String url = getURL();
			// The helper calls this instead of showing a tab, and it reuses the clicked widget so
			// the default handler opens the same URL.
			CustomTabsHelper.CustomTabFallback callback = new CustomTabsHelper.CustomTabFallback() {
				@Override
				public void openUri(Activity activity, Uri uri) {
					// fall back to the default URLSpan handling
					CustomTabsURLSpan.super.onClick(widget);
				}
			};

			getTabsHelper().openCustomTab(activity, Uri.parse(url), callback);

		} catch (Exception e) {
			YelpLog.remoteError(this, "failed to open link in chrome custom tabs", e);
			super.onClick(widget); // fall back to the default URLSpan handling
		}
	}

	/**
	 * Fetched from the provider on first click and kept in the field for later clicks.
	 */
	private CustomTabsHelper getTabsHelper() {
		if (customTabsHelper == null) {
			customTabsHelper = CustomTabsHelperProvider.get();
		}

		return customTabsHelper;
	}

}
