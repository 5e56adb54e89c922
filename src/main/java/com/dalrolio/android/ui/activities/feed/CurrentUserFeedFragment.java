package com.dalrolio.android.ui.activities.feed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.enums.FeedType;
import com.dalrolio.android.ui.activities.reviewpage.ReviewAdapter;
import com.dalrolio.android.ui.activities.support.YelpListFragment;
import com.dalrolio.android.ui.panels.ErrorPanel;
import com.dalrolio.android.ui.util.ListBasedAdapter;
import com.dalrolio.android.ui.util.ScrollToLoadListView;

import java.util.List;

/**
 * A user's feed of contributions, a page at a time, under its own toolbar. Setting the feed's type
 * makes its adapter (the rows of a user's reviews); each page the subclass's request brings is
 * appended and moves the offset on; reaching the end of the list asks for the next page until the
 * feed is complete. A failed page shows the error panel, whose retry asks again.
 */
public abstract class CurrentUserFeedFragment extends YelpListFragment implements ErrorPanel.ErrorPanelListener {

    private static final int PAGE_SIZE = 20;

    protected ListBasedAdapter feedAdapter;
    private boolean feedComplete;
    private Toolbar toolbar;
    private TextView emptyTextView;

    /** Asks for the feed's next page. */
    public abstract void requestFeedItems();

    /** The page view this feed logs when it shows. */
    public Iri getIri() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(getToolbar(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(super.onCreateView(inflater, root, savedInstanceState),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!feedComplete && (feedAdapter == null || feedAdapter.isEmpty())) {
            requestFeedItems();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Iri iri = getIri();
        if (iri != null) {
            AppData.logIri(iri);
        }
    }

    /** The toolbar over the feed, made on first use (a subclass titles it before its view exists). */
    public Toolbar getToolbar() {
        if (toolbar == null) {
            toolbar = new Toolbar(getActivity());
        }
        return toolbar;
    }

    /** The feed's kind (a user's own or another's); the first call makes the list's adapter. */
    public void setFeedType(FeedType type) {
        if (feedAdapter == null) {
            feedAdapter = new ReviewAdapter();
            setListAdapter(feedAdapter);
        }
    }

    public ListBasedAdapter getFeedAdapter() {
        return feedAdapter;
    }

    /** Whether the feed still loads pages as it is scrolled. */
    public void setRefreshing(boolean refreshing) {
        setCompleted(!refreshing);
    }

    /** The feed's list. */
    public ScrollToLoadListView getFeedView() {
        return getScrollListView();
    }

    public ListBasedAdapter getFeedListAdapter() {
        return feedAdapter;
    }

    /** Appends a page to the feed and moves the offset past it. */
    @SuppressWarnings("unchecked")
    public void setFeedItems(List items) {
        hideLoading();
        feedAdapter.appendContents(items);
        addOffset(items.size());
    }

    /** Redraws the list after the feed's items changed. */
    public void refreshFeed() {
        feedAdapter.notifyDataSetChanged();
    }

    /** A complete feed asks for no more pages. */
    public void setFeedComplete(boolean complete) {
        feedComplete = complete;
        setCompleted(complete);
    }

    public int getLimit() {
        return PAGE_SIZE;
    }

    /** The feed's first page is on its way: the loading panel shows until it comes. */
    protected void loadFeed(ApiRequest request) {
        showLoading();
    }

    /** Shows the loading panel again while a first page asked for before is still on its way. */
    protected void attachRequest(ApiRequest request) {
        if (request != null && request.isFetching() && (feedAdapter == null || feedAdapter.isEmpty())) {
            showLoading();
        }
    }

    public void showError(ErrorType errorType) {
        showError(errorType, this);
    }

    /** The text the list shows while it has no items. */
    public TextView getEmptyTextView() {
        if (emptyTextView == null) {
            emptyTextView = new TextView(getActivity());
            emptyTextView.setGravity(Gravity.CENTER);
        }
        if (emptyTextView.getParent() == null && getView() != null) {
            addStateView(emptyTextView);
        }
        setEmptyView2(emptyTextView);
        return emptyTextView;
    }

    /** The loading and error panels and the empty text go over the list, below the toolbar. */
    @Override
    protected void addStateView(View stateView) {
        ((ViewGroup) getListView().getParent()).addView(stateView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onRetry() {
        requestFeedItems();
    }
}
