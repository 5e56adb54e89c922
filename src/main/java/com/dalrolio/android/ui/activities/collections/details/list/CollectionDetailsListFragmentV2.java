/*
 * Shows one collection as a scrollable page: header texts, follow, share and add buttons, a sort
 * spinner, a bookmark count and the bookmarks in a RecyclerView. onAttach requires the host to
 * implement CollectionDetailsView. onActivityCreated builds the adapter, creates this fragment's
 * own presenter from the host's presenter and the view model in the arguments, wires the listeners
 * and starts the presenter. The presenter then drives the UI through the contract methods below,
 * while clicks, sort changes, context-menu picks and bookmark-picker results go back to it.
 */
package com.dalrolio.android.ui.activities.collections.details.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.app.BookmarksSortType;
import com.dalrolio.android.serializable.BookmarkItem;
import com.dalrolio.android.model.network.CollectionDetailsViewModelV2;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.util.DrawableUtils;
import com.dalrolio.android.ui.activities.bookmarks.BookmarkPickerContract;
import com.dalrolio.android.ui.activities.bookmarks.BookmarksAdapter;
import com.dalrolio.android.ui.activities.bookmarks.BookmarksSortAdapter;
import com.dalrolio.android.ui.activities.businesspage.ActivityBusinessPage;
import com.dalrolio.android.ui.activities.collections.details.CollectionDetailsContractV2;
import com.dalrolio.android.support.YelpFragment;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CollectionDetailsListFragmentV2 extends YelpFragment implements CollectionDetailsListContractV2.CollectionDetailsListContract {

	/**
	 * Every business opened from this list is tagged with the Collection source.
	 */
	private static final ActivityBusinessPage.BizSource bizSource = ActivityBusinessPage.BizSource.Collection;
	private CollectionDetailsListContractV2.CollectionDetailsListPresenter presenter;
	/**
	 * The host activity seen through its view contract, set in onAttach; the presenter factory
	 * also needs it for the host's presenter.
	 */
	private CollectionDetailsContractV2.CollectionDetailsView contract;
	private RecyclerView recyclerView;
	private BookmarksAdapter adapter;
	private View headerView;
	private TextView sizeText;
	private TextView nameText;
	private TextView ownerText;
	private TextView descriptionText;
	private TextView followText;
	private TextView emptyTitle;
	private TextView emptyBody;
	private FrameLayout addToCollectionButton;
	private FrameLayout shareButton;
	private FrameLayout followButton;
	private Spinner sortSpinner;
	private View loadingSpinner;
	private NestedScrollView scrollView;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		try {
			// A host that does not implement the view fails here at attach time with a message
			// naming it, not later at first use.
			contract = (CollectionDetailsContractV2.CollectionDetailsView) context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context.toString() +
					" must implement CollectionDetailsContractV2.View.");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_collections_list_v2, container, false);

		recyclerView = (RecyclerView) root.findViewById(android.R.id.list);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// Nested scrolling is off so the surrounding NestedScrollView scrolls the page and the
		// list as one.
		ViewCompat.setNestedScrollingEnabled(recyclerView, false);

		// Header consisting of a Sort spinner and Number of Businesses textview, placed above the RecyclerView
		headerView = inflater.inflate(R.layout.collections_header, container, false);
		sortSpinner = (Spinner) headerView.findViewById(R.id.collection_sort_spinner);
		sizeText = (TextView) headerView.findViewById(R.id.collection_size);

		scrollView = (NestedScrollView) root.findViewById(R.id.list_scroll_view);

		loadingSpinner = root.findViewById(R.id.loading_spinner);
		emptyTitle = (TextView) root.findViewById(R.id.empty_panel_title);
		emptyBody = (TextView) root.findViewById(R.id.empty_panel_body);

		// These header fields are looked up inside scrollView, not root.
		nameText = (TextView) scrollView.findViewById(R.id.collection_name);
		ownerText = (TextView) scrollView.findViewById(R.id.collection_owner);
		descriptionText = (TextView) scrollView.findViewById(R.id.collection_description);
		followButton = (FrameLayout) scrollView.findViewById(R.id.follow_collection_button);
		followText = (TextView) followButton.findViewById(R.id.follow_collection_text);
		addToCollectionButton = (FrameLayout) scrollView.findViewById(R.id.add_to_collection_button);
		shareButton = (FrameLayout) scrollView.findViewById(R.id.share);

		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The adapter is given the header view, so the sort spinner and count sit together with
		// the bookmark rows.
		adapter = new BookmarksAdapter(headerView);
		adapter.setOnBusinessClickListener(businessListener);
		recyclerView.setAdapter(adapter);

		CollectionDetailsViewModelV2 model = CollectionDetailsListContractV2.CollectionDetailsListArguments.getViewModel(getArguments());
		// contract.getPresenter() must already be set; the host assigns its presenter near the
		// start of its onCreate, before this fragment can be shown.
		presenter = AppData.instance().getPresenterFactory().createCollectionDetailsListPresenter(contract.getPresenter(), this, model);
		sortSpinner.setAdapter(new BookmarksSortAdapter());
		// The spinner row is chosen by the enum ordinal, so it only matches when the sort adapter
		// lists the types in declaration order.
		sortSpinner.setSelection(model.getSortType().ordinal());
		sortSpinner.setOnItemSelectedListener(sortListener);

		nameText.setText(model.getCollection().getName());
		// The owner's display name is formatted into the by_user string resource.
		ownerText.setText(getResources().getString(R.string.by_user, model.getCollection().getOwner().getDisplayName()));
		descriptionText.setText("Placeholder");

		followButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				presenter.onFollowClicked();
			}
		});

		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				presenter.onShareClicked();
			}
		});

		addToCollectionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				presenter.onAddToCollectionClicked();
			}
		});

		// Brought to front so the loading spinner draws over its siblings in the layout.
		loadingSpinner.bringToFront();
		// Registered with the base fragment before start, the same order the host activity uses.
		setPresenter(presenter);
		presenter.start();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK goes straight to super, whatever the request code.
		if (Activity.RESULT_OK != resultCode) {   // Doesn't match required, pass
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			switch (requestCode) {
				// 1003 is the request code showBookmarkPicker uses; the picked business ids come
				// back under "bookmarks_in_collection".
				case 1003:
					presenter.onBookmarksPicked(data.getStringArrayListExtra("bookmarks_in_collection"));
					break;
				default:
					super.onActivityResult(requestCode, resultCode, data);
					break;

			}
		}
	}

	private BookmarksAdapter.OnBusinessClickListener businessListener = new BookmarksAdapter.OnBusinessClickListener() {
		@Override
		public void onBusinessClick(YelpBusiness business) {
			presenter.onBusinessClicked(business);
		}
	};

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		getActivity().getMenuInflater().inflate(R.menu.collections_list_context_menu, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Menu info that does not come from an AdapterView goes to super. Otherwise the row
		// position and item id are handed to the presenter, whose answer is returned.
		if (!(item.getMenuInfo() instanceof AdapterView.AdapterContextMenuInfo)) {
			return super.onContextItemSelected(item);
		}
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		int position = info.position;
		return presenter.onContextItemSelected(item.getItemId(), position);
	}

	private final AdapterView.OnItemSelectedListener sortListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// onSortSelectionChanged is called before the new type is reported; with no selection
			// it is the only call made.
			presenter.onSortSelectionChanged();
			BookmarksSortType type = (BookmarksSortType) parent.getItemAtPosition(position);
			presenter.onSortTypeSelected(type);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			presenter.onSortSelectionChanged();
		}
	};

	@Override
	public Iri getIri() {
		return ViewIri.CollectionList;
	}

	@Override
	public void showEmptyState() {
		emptyTitle.setVisibility(View.VISIBLE);
		emptyBody.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideEmptyState() {
		emptyTitle.setVisibility(View.GONE);
		emptyBody.setVisibility(View.GONE);
	}

	@Override
	public void showLoading() {
		loadingSpinner.setVisibility(View.VISIBLE);
		// The list is cleared while loading, so old bookmarks do not stay under the spinner.
		adapter.setBookmarks(Collections.<BookmarkItem>emptyList());
		showLoadingProgress();
	}

	@Override
	public void hideLoading() {
		loadingSpinner.setVisibility(View.GONE);
		// The local spinner is hidden before the base fragment's own loading state is cleared.
		super.hideLoading();
	}

	@Override
	public void openBusiness(String businessId) {
		startActivity(ActivityBusinessPage.createIntent(getActivity(), businessId, bizSource));
	}

	@Override
	public void showError(ErrorType type) {
		populateError(type);
	}

	@Override
	public void showBookmarkPicker(ArrayList<String> bizIdsInCollection) {
		// The picker only opens while this fragment is visible; otherwise the request is dropped.
		if (isVisible()) {
			startActivityForResult(BookmarkPickerContract.BookmarkCollectionIntents.createIntent(getContext(), bizIdsInCollection), 1003);
		}
	}

	@Override
	public void setContextMenuEnabled(boolean enabled) {
		if (enabled) {
			// Long-press menus on the RecyclerView are turned on or off as the presenter decides.
			registerForContextMenu(recyclerView);
		} else {
			unregisterForContextMenu(recyclerView);
		}
	}

	public void setCollectionName(String title) {
		nameText.setText(title);
	}

	@Override
	public void showBookmarks(List<BookmarkItem> bookmarks) {
		adapter.setBookmarks(bookmarks);
		adapter.refresh();
	}

	@Override
	public void setBookmarkCount(int size) {
		// The plural form follows the count, so 1 and 3 bookmarks select different bookmark_count
		// entries.
		sizeText.setText(StringUtils.getPluralString(recyclerView.getContext(), R.plurals.bookmark_count, size));
	}

	@Override
	public void setFollowState(boolean isFollowing, String collectionName) {
		// The follow state and hideFollowButton are mirror images: each call leaves exactly one of
		// the follow and add buttons visible.
		addToCollectionButton.setVisibility(View.GONE);

		if (isFollowing) {
			followText.setText(R.string.following);
			// Following shows a blue checkmark and not following shows a black rss icon, both
			// drawn above the text.
			followText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.checkmark_24x24, 0, 0);
			DrawableUtils.tint(followText, ContextCompat.getColor(getActivity(), R.color.blue_regular_interface));
		} else {
			followText.setText(R.string.follow);
			followText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.rss_24x24, 0, 0);
			DrawableUtils.tint(followText, ContextCompat.getColor(getActivity(), R.color.black_regular_interface));
		}

		followButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideFollowButton() {
		followButton.setVisibility(View.GONE);
		addToCollectionButton.setVisibility(View.VISIBLE);
	}
}
