package com.dalrolio.android.ui.activities.feed;

import android.os.Bundle;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest.ApiRequestListener;
import com.dalrolio.android.appdata.webrequests.UserReviewsRequest;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.ui.activities.profile.SingleCurrentUserFeedEntryFragment;

/**
 * Lists a user's reviews a page at a time. The toolbar title reads "my reviews" for the signed-in
 * user and names the user otherwise. Fetching goes through UserReviewsRequest, using the offset
 * and limit from the parent feed and reviewsListener for results.
 */
public class UserReviewsFragment extends SingleCurrentUserFeedEntryFragment {

	private ApiRequestListener reviewsListener = new UserReviewsListener(this);

	public static SingleCurrentUserFeedEntryFragment newInstance(User user, int objectsTotal) {
		SingleCurrentUserFeedEntryFragment frag = new UserReviewsFragment();
		SingleCurrentUserFeedEntryFragment.setArguments(frag, user, objectsTotal);
		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The parent's onCreate fills user from the arguments, so it must run before user is read
		// below.
		super.onCreate(savedInstanceState);
		if (AppData.getInstance().getUserManager().isCurrentUser(user)) {
			getToolbar().setTitle(R.string.my_reviews);
		}
		else {
			getToolbar().setTitle(getString(R.string.users_reviews, user.getFirstName()));
		}
	}

	@Override
	public void requestFeedItems() {
		super.requestFeedItems();
		// A new request starts only when none exists or the last one has finished, so repeated
		// scroll triggers do not fire overlapping requests for the same offset.
		if (request == null || request.isCompleted()) {
			request = new UserReviewsRequest(reviewsListener, user, getOffset(), getLimit(), false);
			request.execute();
		}
	}

	@Override
	public Iri getIri() {
		return ViewIri.ProfileReviews;
	}

	@Override
	protected int getEmptyMessageResId() {
		return R.string.my_reviews_empty;
	}

}
