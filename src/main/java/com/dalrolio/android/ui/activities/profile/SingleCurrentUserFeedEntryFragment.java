/*
 * Base for a fragment showing one user's feed entries. It takes a user and an expected item total
 * from its arguments, picks the ME or USER feed type, and marks the feed complete once the adapter
 * holds the total or the total is zero. Subclasses supply the request and the empty-list message.
 */
package com.dalrolio.android.ui.activities.profile;

import android.os.Bundle;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.ui.activities.feed.CurrentUserFeedFragment;
import com.dalrolio.android.model.enums.FeedType;
import com.dalrolio.android.model.arch.enums.ErrorType;

import java.util.List;

public abstract class SingleCurrentUserFeedEntryFragment extends
		CurrentUserFeedFragment {
	
	public User user;
	protected ApiRequest request;
	protected int totalItems;
	
	/**
	 * Reuses the fragment's existing argument bundle when present, so other arguments already in
	 * it survive; otherwise it creates and attaches a new one.
	 */
	public static void setArguments(SingleCurrentUserFeedEntryFragment fragment, User user, int itemsTotal) {
		Bundle args = fragment.getArguments();
		
		if(args != null) {
			putArguments(user, itemsTotal, args);
		} else {
			args = new Bundle();
			putArguments(user, itemsTotal, args);
			fragment.setArguments(args);
		}
	}

	private static void putArguments(User user, int itemsTotal, Bundle args) {
		args.putInt("objects_total", itemsTotal);
		args.putParcelable("user", user);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		totalItems = getArguments().getInt("objects_total", 0);
		user = getArguments().getParcelable("user");
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getFeedListAdapter() == null) {
			// The feed type is set only when no adapter exists yet, so a restored adapter keeps
			// its rows.
			setFeedType(AppData.getInstance().getUserManager().isCurrentUser(user) ? FeedType.ME : FeedType.USER);
		}
		// With totalItems 0, the feed is complete at once and shows the empty message; with a
		// total of 25 and 25 rows, it is complete and shows no error.
		if ((getFeedListAdapter() != null && getFeedListAdapter().getCount() >= totalItems) || totalItems == 0) {
			setFeedComplete(true);
			if (totalItems == 0) {
				showError(ErrorType.NO_FEED_ITEMS);
				getEmptyTextView().setText(getEmptyMessageResId());
			}
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		attachRequest(request);
	}

	@Override
	public void requestFeedItems() {
		// Loads only into an empty adapter; later pages go through subclass overrides.
		if (getFeedListAdapter().isEmpty()) {
			loadFeed(request);
		}
	}

	public void onFeedLoaded(List objs) {
		setFeedItems(objs);
		// With a total of 25, a first page of 20 rows leaves loading open, and 25 rows end it;
		// zero rows also end it.
		if (feedAdapter.getCount() >= totalItems || feedAdapter.getCount() == 0) {
			setFeedComplete(true);
		}
		refreshFeed();
	}
	
	protected abstract int getEmptyMessageResId();
	
	
}
