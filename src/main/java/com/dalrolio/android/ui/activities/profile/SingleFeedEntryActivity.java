package com.dalrolio.android.ui.activities.profile;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.ApiRequestListener;
import com.dalrolio.android.ui.activities.feed.CurrentUserFeedFragment;
import com.dalrolio.android.model.enums.FeedType;
import com.dalrolio.android.support.YelpListActivity;

import java.util.List;

public abstract class SingleFeedEntryActivity extends YelpListActivity implements ApiRequestListener {

	private int totalFeedItems;
	protected CurrentUserFeedFragment feedFragment;
	private final DataSetObserver feedObserver = new FeedDataSetObserver(this);

	@Override
	public void onSuccess(ApiRequest request, Object result) {
		showFeedItems(request, (List) result);
	}

	public static Intent createIntent(Context context, Class activityClass, int objectsTotal) {
		Intent intent = new Intent(context, activityClass);
		intent.putExtra(SingleFeedEntryActivity.TOTAL_FEED_ITEMS_EXTRA, objectsTotal);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_single_feed);
		feedFragment = (CurrentUserFeedFragment)getSupportFragmentManager().findFragmentById(R.id.feed);
		totalFeedItems = getIntent().getIntExtra(SingleFeedEntryActivity.TOTAL_FEED_ITEMS_EXTRA, 0);

		loadFeed();
	}

	public void showFeedItems(ApiRequest request, List xs) {
		// The first page sets the feed type, which creates the adapter, and then registers the
		// observer once.
		if (feedFragment.getFeedAdapter() == null || feedFragment.getFeedAdapter().getCount() == 0) {
			feedFragment.setFeedType(FeedType.ME);
			feedFragment.getFeedAdapter().registerDataSetObserver(feedObserver);
		}
		feedFragment.setFeedItems(xs);
		feedFragment.setRefreshing(true);
		// Loading stops when a page comes back empty or the count reaches the total from the
		// intent, for example 20 of 20.
		if (xs.isEmpty() || feedFragment.getFeedAdapter().getCount() >= totalFeedItems) {
			feedFragment.getFeedView().setLoadingComplete();
		}
		disableLoading();
	}

	private static final String TOTAL_FEED_ITEMS_EXTRA = "extra.total_feed_items";

	@Override
	public abstract int getContentLayoutId();
}
