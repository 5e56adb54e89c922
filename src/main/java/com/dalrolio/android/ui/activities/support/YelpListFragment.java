package com.dalrolio.android.ui.activities.support;

import com.dalrolio.android.support.YelpActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.services.share.ShareFormatter;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.MenuActions;
import com.dalrolio.android.ui.panels.ErrorPanel.ErrorPanelListener;
import com.dalrolio.android.ui.util.AndroidListFragment;
import com.dalrolio.android.ui.util.ScrollToLoadListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Other Details: Fragment supporting the use of a list view in an android fragment. This fragment leverages an advanced
 * list view that can perform infinite scroll
 */
public abstract class YelpListFragment extends AndroidListFragment implements AdapterView.OnItemClickListener {

    /* Amount of items to load on fetch */
    private int limit;

    /* Position to get next set from */
    private int offset;

    /**
     * Kept so an adapter set before the view exists can be attached in onActivityCreated, and
     * returned by getListAdapter even when the view is gone.
     */
    private ListAdapter adapter;

    /* Views pending to be added */
    private List<View> headerViews;
    /* Selectable flags of the pending headers, in the same order */
    private List<Boolean> headerSelectable;
    /**
     * Headers and footers added before the list view exists queue here and are attached, then
     * cleared, in onActivityCreated.
     */
    private List<View> footerViews;
    /**
     * The last view passed to setEmptyView2, reapplied once the list view exists.
     */
    private View emptyView;

    /* Load completed? */
    private boolean completed = false;


    /***** Android View Overrides - ListFragment *****/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout must hold a ScrollToLoadListView as the list, since
        // getScrollListView casts to it.
        return inflater.inflate(R.layout.fragment_list_content, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A saved limit or offset here overrides what onCreate restored. A missing limit key gives
        // 0 here but 20 in onCreate.
        if (savedInstanceState != null) {
            limit = savedInstanceState.getInt("limit", 0);
            offset = savedInstanceState.getInt("offset", 0);
        }

        // Needs the list view, so it runs here, not in onCreate where setCompleted swallows the
        // failure.
        updateLoadState();

        setEmptyView2(emptyView);

        // Queued headers are attached with the selectable flag that addHeader passed.
        for (int i = 0; i < headerViews.size(); i++) {
            getScrollListView().addHeaderView(headerViews.get(i), null, headerSelectable.get(i));
        }
        for (View footer : footerViews) {
            getScrollListView().addFooterView(footer);
        }
        getScrollListView().setOnItemClickListener(this);

        // An adapter set before the view existed is applied only now, after headers and footers
        // are queued in.
        if (adapter != null) {
            setListAdapter(adapter);
        }

        // Cleared so a later view recreation does not attach the same views twice.
        headerViews.clear();
        headerSelectable.clear();
        footerViews.clear();
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // When restoring, completed keeps its saved value. Otherwise it keeps whatever was set
        // before onCreate, false by default.
        if (icicle != null) {
            limit = icicle.getInt("limit", 20);
            offset = icicle.getInt("offset", 0);
            completed = icicle.getBoolean("completed", false);
        } else {
            limit = 20;
            offset = 0;
        }

        headerViews = new ArrayList<View>();
        headerSelectable = new ArrayList<Boolean>();
        footerViews = new ArrayList<View>();
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public ListView getListView() {
        return getScrollListView();
    }

    /**
     * Gets the list view of the fragment. This is a more specific version of getListView().
     *
     * @return ScrollToLoadListView the<code> ScrollToLoadListView </code> of the fragment.
     */
    public ScrollToLoadListView getScrollListView() {
        // Throws IllegalStateException while the content view is not yet created. Several setters
        // below rely on that to defer work.
        return (ScrollToLoadListView)super.getListView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Offset is saved so paging resumes from the same position after recreation.
        outState.putInt("limit", limit);
        outState.putInt("offset", offset);
        outState.putBoolean("completed", completed);
    }

    /***** Android View Overrides - Fragment & Activity *****/

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        MenuActions.handleMenuItem(getActivity(), item);
        return super.onOptionsItemSelected(item);
    }

    /**
     * Forwards item clicks of the list view to onListItemClick.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the scroll list view in place of the parent the click came from.
        onListItemClick(getScrollListView(), view, position, id);
    }


    /***** Public Methods *****/

    /**
     * Fetch more of the item.
     */
    protected void onLoadMore() {
        // Optional hook - default is do nothing
    }

    /**
     * Resets the offset to 0 and makes a request to load more.
     */
    public void reload() {
        // Offset goes to 0 before onLoadMore so subclasses fetch from the start.
        setOffset(0);
        onLoadMore();
    }

    /**
     * Hook to tell the fragment that the load has completed. Prevents more calls to onLoadMore().
     * Set to false to start loading again.
     *
     * @param completed true for no more loading
     */
    public void setCompleted(boolean completed) {
        this.completed = completed;
        // Before the view exists the flag is stored only; onActivityCreated applies it later.
        try {
            updateLoadState();
        } catch (IllegalStateException e) {
            // Do nothing, full Fragment initialization has not occured yet
        }
    }

    /**
     * Marks this list fragment as being completed without an error.
     *
     * @see #setCompleted(boolean)
     */
    public void markCompleted() {
        setCompleted(true);
    }

    /**
     * Marks this list fragment as being incomplete without an error.
     *
     * @see #setCompleted(boolean)
     */
    public void markIncomplete() {
        setCompleted(false);
    }

    /**
     * Set the offset from which the fragment will request more.
     *
     * @param offset an int offset.
     */
    public void setOffset(int offset) {
        // Callers keep the offset in step with loaded items; nothing here checks it for negatives.
        this.offset = offset;
    }

    /**
     * Add a given number to the stored offset.
     *
     * @param offset int to add to current offset
     */
    public void addOffset(int offset) {
        // Adds to the stored offset, e.g. offset 20 plus 20 new items gives 40 for the next load.
        this.offset += offset;
    }

    /**
     * Get the offset to use when loading more.
     *
     * @return int for next offset
     */
    public int getOffset() {
        return offset;
    }

    /**
     * Sets the empty view to the set view
     *
     * @param emptyView the empty <code> View </code> to set the list view to
     */
    protected void setEmptyView2(View emptyView) {
        this.emptyView = emptyView;

        try {
            // Skipped when unchanged. Clearing with null first detaches the previous empty view
            // before the new one is set.
            if (getScrollListView().getEmptyView() != emptyView) {
                getScrollListView().setEmptyView(null);
                getScrollListView().setEmptyView(emptyView);
            }
        } catch (IllegalStateException e) {
            // Do nothing, full Fragment initialization has not occurred yet
        }
    }

    /**
     * Adds a footer to the end of the list view.
     *
     * @param footer the <code> View </code> to add
     */
    protected void addFooter(View footer) {
        // A footer given before the view exists is queued instead and attached in
        // onActivityCreated.
        try {
            getScrollListView().addFooterView(footer);
        } catch (IllegalStateException e) {
            // Do nothing, full Fragment initialization has not occurred yet
            footerViews.add(footer);
        }
    }

    /**
     * Adds a header to the list view.
     *
     * @param header the <code> View </code> that will be added.
     * @param isSelectable if true, the header will be added to the list of selectable items.
     */
    protected void addHeader(View header, boolean isSelectable) {
        // A queued header keeps isSelectable, which onActivityCreated passes when attaching it.
        try {
            getScrollListView().addHeaderView(header, null, isSelectable);
        } catch (IllegalStateException e) {
            // Do nothing, full Fragment initialization has not occured yet
            headerViews.add(header);
            headerSelectable.add(isSelectable);
        }
    }

    /**
     * Sets the adapter.
     *
     * @param adapter the <code> ListAdapter </code>.
     */
    @Override
    public void setListAdapter(ListAdapter adapter) {
        this.adapter = adapter;

        // Before the view exists the adapter is only stored and attached in onActivityCreated.
        try {
            getScrollListView().setAdapter(this.adapter);
        } catch (IllegalStateException ex) {
        }
    }

    /**
     * Gets the current ListAdapter.
     *
     * @return the <code> ListAdapter </code> of the list.
     */
    @Override
    public ListAdapter getListAdapter() {
        return adapter;
    }

    /**
     * Show a share sheet. The contents of the share sheet are determined by shareData object.
     *
     * @param shareData an object containing fields for each option in the share sheet.
     */
    protected void showShareSheet2(ShareFormatter<?> shareData) {
        // Throws ClassCastException unless the host activity is a YelpActivity.
        YelpActivity root = (YelpActivity) getActivity();
        root.showShareSheet(shareData);
    }

    /**
     * Updates the load state
     */
    private void updateLoadState() {
        // Completed stops further loads. Otherwise each scroll to the end calls onLoadMore.
        if (completed) {
            getScrollListView().finishLoading();
        } else {
            getScrollListView().setOnLoadNeeded(new Runnable() {
                @Override
                public void run() {
                    onLoadMore();
                }
            });
        }
    }

    @Override
    public void showError(ErrorType errorType, ErrorPanelListener listener) {
        super.showError(errorType, listener);
        // Without a view the error view cannot become the empty view, so that step is skipped.
        if (getView() != null) {
            setEmptyView2(getErrorView());
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Makes the loading view the empty view so it shows while the list has no items.
        if (getView() != null) {
            setEmptyView2(getLoadingView());
        }
    }

    private static final java.util.Map<String, com.dalrolio.android.appdata.webrequests.ApiRequest<?, ?, ?>> frozenRequests =
            new java.util.HashMap<>();

    /** Loads the list's data; a list that loads through a request of its own starts it here. */
    public void loadData() {
    }

    /** A tap on a row of the list. */
    public void onItemClicked(ListView l, View v, int position, long id) {
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        onItemClicked(l, v, position, id);
    }

    /** The list shows the adapter's rows. */
    public void setAdapter(ListAdapter adapter) {
        setListAdapter(adapter);
    }

    /** The list view of the fragment. */
    public ListView getList() {
        return getListView();
    }

    /** Shows the error over the list, its button (when it has one) reloading the list. */
    public void showError(ErrorType errorType) {
        showError(errorType, new ErrorPanelListener() {
            @Override
            public void onRetry() {
                reload();
            }
        });
    }

    /** Shows the error over the list, its retry button calling the listener. */
    public void showErrorWithRetry(ErrorType errorType, ErrorPanelListener listener) {
        showError(errorType, listener);
    }

    /** Keeps a request that still runs while the screen is paused, for {@link #reattachRequest}. */
    public void freezeRequest(String key, com.dalrolio.android.appdata.webrequests.ApiRequest<?, ?, ?> request) {
        if (request != null && !request.isCompleted()) {
            frozenRequests.put(key, request);
        } else {
            frozenRequests.remove(key);
        }
    }

    /**
     * The request kept under the key (or the one the screen holds, when none was kept), now
     * answering the callback given.
     */
    @SuppressWarnings("unchecked")
    public <T extends com.dalrolio.android.appdata.webrequests.ApiRequest<?, ?, ?>> T reattachRequest(String key,
            T request, com.dalrolio.android.appdata.webrequests.ApiRequest.RequestCallback callback) {
        T frozen = (T) frozenRequests.remove(key);
        T current = frozen != null ? frozen : request;
        if (current != null) {
            current.setCallback(callback);
        }
        return current;
    }

    /**
     * The list shows, or waits behind the loading panel: its own layout holds no progress
     * container of ListFragment's.
     */
    @Override
    public void setListShown(boolean shown) {
        if (shown) {
            hideLoading();
        } else {
            showLoading();
        }
    }
}
