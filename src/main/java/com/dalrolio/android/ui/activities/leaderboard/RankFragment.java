/*
 * Shows a check-in leaderboard as a list, with each subclass choosing the adapter mode, the
 * request's search mode and the error for an empty result. loadData starts one
 * CheckInRankingsRequest, and its listener fills the adapter, shows the empty error or scrolls to
 * the logged-in user's row. The request is frozen in onPause and reattached in onResume under a
 * per-class key, and loading is shown again if it is still fetching. A scroll target that arrives
 * while there is no view is kept until the next onResume.
 */
package com.dalrolio.android.ui.activities.leaderboard;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.WebRequestException;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.network.RankingItem;
import com.dalrolio.android.model.network.UserBadge;
import com.dalrolio.android.network.CheckInRankingsRequest;
import com.dalrolio.android.network.RequestCallbacks;
import com.dalrolio.android.support.CheckinRankAdapter;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.activities.support.YelpListFragment;
import com.dalrolio.android.ui.activities.profile.ProfileIntents;
import com.dalrolio.android.appdata.LocationListener;
import com.dalrolio.android.ui.panels.ErrorPanel.ErrorPanelListener;
import com.dalrolio.android.ui.util.KeyboardUtils;

import java.util.ArrayList;

public abstract class RankFragment extends YelpListFragment {
    private CheckInRankingsRequest mRequest;
    private CheckinRankAdapter mAdapter;
    // Position to scroll to once the list view is available; -1 when there is none.
    private int mPendingPosition = -1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter is built once per fragment instance. After recreation it is rebuilt from the
        // items and mode that onSaveInstanceState wrote; otherwise it starts empty in the
        // subclass's mode.
        if (mAdapter == null) {
            if (savedInstanceState == null) {
                mAdapter = new CheckinRankAdapter(getActivity(), getRankMode());
            } else {
                mAdapter = new CheckinRankAdapter(getActivity(), savedInstanceState);
            }
        }
        setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Passes the same key that onPause froze the request under, and keeps the returned request
        // as the current one.
        mRequest = reattachRequest(getRankingsKey(), mRequest, mRankingsListener);
        if (mRequest != null && mRequest.isFetching()) {
            showLoading();
        }
        // Applies a target that onSuccess parked while there was no view. For example, a parked 7
        // scrolls to row 7 and then resets to -1, so it is used only once.
        if (mPendingPosition >= 0) {
            KeyboardUtils.scrollToPosition(getList(), mPendingPosition);
            mPendingPosition = -1;
        }
    }

    @Override
    public void onPause() {
        freezeRequest(getRankingsKey(), mRequest);
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (mAdapter != null) {
            // The items are copied into an ArrayList because putParcelableArrayList requires one.
            // These two keys are what the Bundle-based adapter constructor in onActivityCreated is
            // given back.
            outState.putParcelableArrayList("rank_items", new ArrayList<>(mAdapter.getItems()));
            outState.putSerializable("rank_type", mAdapter.rankMode);
        }
    }

    @Override
    public final void reload() {
        super.reload();
        // Clearing the adapter and dropping the request makes loadData start a fresh fetch,
        // because it only creates a request when mRequest is null.
        mAdapter.clear();
        mRequest = null;
        loadData();
    }

    @Override
    public final void loadData() {
        super.loadData();

        // Repeated loadData calls do nothing while a request exists.
        if (mRequest == null) {
            mRequest = CheckInRankingsRequest.create(mRankingsListener, getSearchMode());
            mRequest.start(new Void[0]);
            showLoading();
        }
    }

    @Override
    public final void onItemClicked(ListView l, View v, int position, long id) {
        super.onItemClicked(l, v, position, id);
        // Rows are cast to UserBadge, and the user id of that row opens the profile.
        UserBadge rankingItem = (UserBadge) mAdapter.getItem(position);
        startActivity(ProfileIntents.createIntent(rankingItem.getUserId()));
    }

    public final String getRankingsKey() {
        // The key includes the concrete subclass name, so WeekRankFragment and FriendsRankFragment
        // freeze and reattach separate requests.
        return getClass().getCanonicalName() + "rankings";
    }

    /**
     * Get the type of time range search for this ranking type.
     */
    protected abstract CheckInRankingsRequest.SearchMode getSearchMode();

    /**
     * Get the type of ranking this type is.
     */
    protected abstract CheckinRankAdapter.RankMode getRankMode();

    /**
     * Get the type of error to show when there are no checkins for this.
     */
    protected abstract ErrorType getEmptyErrorType();

    private final RequestCallbacks.Listener<ArrayList<RankingItem>> mRankingsListener = new RequestCallbacks.Listener<ArrayList<RankingItem>>() {
        @Override
        public final void onSuccess(ApiRequest request, ArrayList<RankingItem> response) {
            final ArrayList<RankingItem> rankingItems = response;
            final String userId = AppData.instance().getLoginManager().getUserId();

            hideLoading();
            mAdapter.setItems(rankingItems);

            setListShown(true);

            // Emptiness is checked on the adapter after setItems, so the subclass's empty error is
            // shown when nothing came back.
            if (mAdapter.isEmpty()) {
                showError(getEmptyErrorType());
            } else {
                int position = CheckinRankAdapter.findUserPosition(rankingItems, userId);
                // Without a view the list cannot scroll yet, so the user's position is parked in
                // mPendingPosition for onResume.
                if (getView() != null) {
                    KeyboardUtils.scrollToPosition(getList(), position);
                    mPendingPosition = -1;
                } else {
                    mPendingPosition = position;
                }
            }
        }

        @Override
        public final void onError(ApiRequest request, WebRequestException e) {
            showError(ErrorType.getTypeFromException(e));
        }

        @Override
        public final boolean onProvidersNeeded() {
            YelpActivity activity = (YelpActivity) getActivity();
            activity.onProvidersRequired(mLocationListener, true, 0);
            return false;
        }
    };

    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public final void onProvidersReady() {
            reload();
        }

        @Override
        public final void onProvidersDisabled(boolean enabled) {
            showErrorWithRetry(ErrorType.LOCATION_SERVICES_DISABLED, new ErrorPanelListener() {
                @Override
                public final void onRetry() {
                    reload();
                }
            });
        }
    };
}
