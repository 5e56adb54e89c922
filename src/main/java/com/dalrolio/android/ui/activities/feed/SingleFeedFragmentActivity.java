/*
 * Hosts one user-feed fragment, chosen by the feed type in the launch intent. The user and the
 * object total travel as intent extras and are handed to the fragment's arguments. A fragment with
 * the tag single_feed_fragment is added only when none exists yet.
 */
package com.dalrolio.android.ui.activities.feed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.ui.activities.profile.FeedFragmentType;
import com.dalrolio.android.ui.activities.profile.SingleCurrentUserFeedEntryFragment;
import com.dalrolio.android.support.YelpActivity;

public class SingleFeedFragmentActivity extends YelpActivity {

	public static Intent createIntent(Context context, User user, int objectsTotal, FeedFragmentType type) {
		final Intent intent = new Intent(context, SingleFeedFragmentActivity.class);
		intent.putExtra("user", user);
		intent.putExtra("total", objectsTotal);
		intent.putExtra("feed_type", type);
		return intent;
	}
	
	private SingleCurrentUserFeedEntryFragment fragment;

	@SuppressLint("CommitTransaction")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		User user = (User)getIntent().getParcelableExtra("user");
		int objectsTotal = getIntent().getIntExtra("total", 0);
		// After recreation, the fragment manager has already restored the tagged fragment; reusing
		// it keeps a second copy from being stacked into content_frame.
		fragment = (SingleCurrentUserFeedEntryFragment) getSupportFragmentManager().findFragmentByTag("single_feed_fragment");

		if (fragment == null) {
			// The feed_type extra must be set, because a switch on a null enum throws
			// NullPointerException.
			fragment = createFragment((FeedFragmentType)getIntent().getSerializableExtra("feed_type"), user, objectsTotal);
			getSupportFragmentManager().beginTransaction().add(R.id.content_frame, fragment, "single_feed_fragment").commit();
		}
	}

	@Override
	public ViewIri getIri() {
		return null;
	}

	public boolean isCurrentUser() {
		User user = getIntent().getParcelableExtra("user");
		return getAppData().getUserManager().isCurrentUser(user);
	}

	/**
	 * Review is the only FeedFragmentType constant, and it maps to UserReviewsFragment built with
	 * the same user and total.
	 */
	private SingleCurrentUserFeedEntryFragment createFragment(FeedFragmentType type, User user, int objectsTotal) {
		SingleCurrentUserFeedEntryFragment frag = null;
		switch(type) {
		case Review :
			frag = UserReviewsFragment.newInstance(user, objectsTotal);
		default :
		}
		return frag;
	}

}
