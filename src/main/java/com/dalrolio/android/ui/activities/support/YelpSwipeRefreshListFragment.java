package com.dalrolio.android.ui.activities.support;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrolio.android.R;
import com.dalrolio.android.ui.util.ScrollToLoadListView;

/**
 * Fragment that implements SwipeRefreshLayout.
 * The RefreshLayer is wrapped around the ListView/Empty View/Error View/Loading View
 * and is enabled or disabled before showing a list. When enabled a
 * SwipeRefreshLayer is used otherwise it os not used.
 */
public class YelpSwipeRefreshListFragment extends YelpListFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Null while swipe refresh is disabled, since onCreateView builds it only when enabled.
     */
    protected SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup)super.onCreateView(inflater, container, savedInstanceState);
        // When disabled the parent layout is returned unchanged and refreshLayout stays null.
        if (isSwipeRefreshEnabled()) {
            ScrollToLoadListView listView = (ScrollToLoadListView)rootView.findViewById(android.R.id.list);
            refreshLayout = new SwipeRefreshLayout(listView.getContext());
            setupRefreshLayout(rootView, listView, savedInstanceState);
        }
        return rootView;
    }

    /**
     * Associates the SwipeRefreshLayout object created in onCreateView with the given listView.
     */
    protected void setupRefreshLayout(ViewGroup rootView, View listView, Bundle savedInstanceState) {
        // remove the listView because the swipe refresh layout will contain it
        rootView.removeView(listView);
        // add the listView to the refreshLayout
        refreshLayout.addView(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // add the refreshLayout to the rootView
        rootView.addView(refreshLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The YelpSwipeRefreshListFragment implements an OnRefreshListener
        refreshLayout.setOnRefreshListener(this);
        // Set background color
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.gray_extra_light_interface));
        // Define the colors used in the spinner when pulled down
        refreshLayout.setColorSchemeResources(R.color.gray_dark_interface,
                R.color.gray_regular_interface,
                R.color.gray_light_interface,
                R.color.gray_extra_light_interface);
        // Do not scale the spinner
        boolean shouldScaleDown = false;
        // Define the target end of the pull down spinner
        int toOffCentimeters = getResources().getDimensionPixelOffset(R.dimen.default_pull_down_height);
        // The spinner moves from offset 0 down to the pull-down height, without scaling.
        refreshLayout.setProgressViewOffset(shouldScaleDown, 0, toOffCentimeters);
        // set value according to savedInstanceState
        if (savedInstanceState != null) {
            // Restores a refresh that was running, so its spinner shows again after recreation.
            refreshLayout.setRefreshing(savedInstanceState.getBoolean("is_refreshing", false));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Skipped while no refresh layout exists, because isRefreshing would throw a
        // NullPointerException.
        if (getRefreshLayout() != null && isSwipeRefreshEnabled()) {
            outState.putBoolean("is_refreshing", isRefreshing());
        }
    }

    /**
     * While refreshing, adds the view to the refresh layout and shows it as the empty view.
     * @param emptyView the empty <code> View </code> to set the list view to
     * @see #setEmptyView2(View)
     */
    @Override
    protected void addStateView(View emptyView) {
        // During a refresh the state view goes inside the refresh layout, so pull-to-refresh still
        // covers it.
        if (isSwipeRefreshEnabled() && isRefreshing()) {
            getRefreshLayout().addView(emptyView);
            setEmptyView2(emptyView);
        } else {
            super.addStateView(emptyView);
        }
    }

    @Override
    protected void removeStateView(View emptyView) {
        if (isSwipeRefreshEnabled() && emptyView.getParent() == getRefreshLayout()) {
            // Mirrors addStateView: the view sits in the refresh layout only if it was added
            // while refreshing.
            getRefreshLayout().removeView(emptyView);
            setEmptyView2((View)null);
        } else {
            super.removeStateView(emptyView);
        }
    }

    /**
     * A subclass that overrides this must still call reload, or refreshing never starts.
     */
    @Override
    public void onRefresh() {
        // when a child class overrides this call, this call should be made, otherwise no refresh will be called
        reload();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (isSwipeRefreshEnabled()) {
            // Stops the spinner once loading ends, whatever started the load.
            setRefreshing(false);
        }
    }

    /**
     * Allows the refreshing state of the refreshLayout to be changed.
     */
    public void setRefreshing(boolean refreshing) {
        // Throws NullPointerException if called before onCreateView or with swipe refresh
        // disabled.
        refreshLayout.setRefreshing(refreshing);
    }

    /**
     * @return the isRefreshing Bool value of the refreshLayout
     */
    public boolean isRefreshing() {
        // Reads the layout's refreshing flag.
        return refreshLayout.isRefreshing();
    }

    /**
     * @return the refresh layout of this fragment
     */
    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * @return true if Swipe Refresh is enabled; false otherwise
     */
    protected boolean isSwipeRefreshEnabled() {
        // Subclasses return false to keep the plain list layout with no refresh wrapper.
        return true;
    }
}
