package com.dalrolio.android.ui.activities.profile;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.ResultApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.ui.activities.feed.CurrentUserFeedFragment;
import com.dalrolio.android.model.enums.FeedType;
import com.dalrolio.android.serializable.FeedEntry;
import com.dalrolio.android.support.YelpListActivity;
import com.dalrolio.android.ui.panels.FeedListAdapter;

import java.util.ArrayList;
import java.util.Collection;

import java.util.List;

/**
 * A list of feed entries made from objects of type T, loaded a page at a time: each page's objects
 * are kept in mObjects and turned into rows by the subclass; loading stops at the total the intent
 * gave or at an empty page.
 */
public abstract class SingleFeedEntryActivity<T> extends YelpListActivity implements ApiRequest.ApiRequestListener,
		FeedListAdapter.FeedEntryCallback {

	private int totalFeedItems;
	protected CurrentUserFeedFragment feedFragment;
	private final DataSetObserver feedObserver = new FeedDataSetObserver(this);
	private static final int PAGE_SIZE = 20;
	/** The objects loaded so far and how many there are in all. */
	protected final List<T> mObjects = new ArrayList<T>();
	protected int mTotal;
	protected FeedListAdapter mAdapter;
	private int offset;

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
		mTotal = getIntent().getIntExtra(SingleFeedEntryActivity.TOTAL_FEED_ITEMS_EXTRA, getIntent().getIntExtra("objects_total", 0));
		mAdapter = new FeedListAdapter(this, FeedType.ME, this);
		mAdapter.registerDataSetObserver(feedObserver);
		getListView().setEmptyView(createEmptyView(getListView(), getEmptyListResource()));
		getListView().setAdapter(mAdapter);
		getListView().setOnLoadNeeded(new Runnable() {
			@Override
			public void run() {
				loadNextPage();
			}
		});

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
		feedFragment.setRefreshing(false);
		// Loading stops when a page comes back empty or the count reaches the total from the
		// intent, for example 20 of 20.
		if (xs.isEmpty() || feedFragment.getFeedAdapter().getCount() >= totalFeedItems) {
			feedFragment.getFeedView().setLoadingComplete();
		}
		disableLoading();
	}

	/** Loads the first page, unless the intent knew the list to be empty. */
	protected void loadFeed() {
		if (getIntent().getBooleanExtra("known empty", false)) {
			getListView().complete();
			updateEmptyView(0);
		} else {
			loadNextPage();
		}
	}

	/** A page of objects came: they are kept, made into rows, and the offset moves past them. */
	public void onSuccess(ResultApiRequest<List<T>> request, List<T> objects) {
		disableLoading();
		mObjects.addAll(objects);
		addObjectsToList(objects);
		offset += objects.size();
		if (objects.isEmpty() || mObjects.size() >= mTotal) {
			getListView().complete();
		}
		updateEmptyView(mAdapter.getCount());
	}

	@Override
	public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
		disableLoading();
		populateError(e);
	}

	/** Shows the loading dialog until the request's page comes. */
	public void enableLoading(ApiRequest<?, ?, ?> request) {
		showLoadingDialog(request, com.dalrolio.android.R.string.loading);
	}

	protected void addFeedEntries(Collection<FeedEntry> entries) {
		mAdapter.addFeedEntries(entries);
	}

	void onFeedChanged() {
		updateEmptyView(mAdapter.getCount());
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getLimit() {
		return PAGE_SIZE;
	}

	/** Makes the page's objects into rows (addFeedEntries). */
	protected abstract void addObjectsToList(List<T> objects);

	/** Asks for the page at the offset. */
	public abstract void loadNextPage();

	/** The text shown while the list has no rows. */
	public abstract int getEmptyListResource();

	private static final String TOTAL_FEED_ITEMS_EXTRA = "extra.total_feed_items";

}
