/*
 * Shows the royalty leaderboard as a sectioned list, with one section per group of rank
 * TOP_CITY_USER, TOP_HOOD_USER or TOP_USER. loadData starts one RoyaltyRequest, and its listener
 * rebuilds the whole adapter from the returned groups or shows the no-royalty error when none come
 * back. The groups are kept in mRoyaltyItems so they can be saved and rebuilt after recreation.
 * The request is frozen on detach and reattached on resume under the key "royalty".
 */
package com.dalrolio.android.ui.activities.leaderboard;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.network.RankTitle;
import com.dalrolio.android.model.network.RoyaltyEntry;
import com.dalrolio.android.model.network.RoyaltyGroup;
import com.dalrolio.android.network.RoyaltyRequest;
import com.dalrolio.android.network.core.callbacks.ResponseListener;
import com.dalrolio.android.networking.DataRequest;
import com.dalrolio.android.networking.NetworkError;
import com.dalrolio.android.ranks.RankResources;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.activities.support.YelpListFragment;
import com.dalrolio.android.ui.activities.profile.ProfileIntents;
import com.dalrolio.android.appdata.LocationListener;
import com.dalrolio.android.ui.panels.ErrorPanel.ErrorPanelListener;
import com.dalrolio.android.ui.util.ObjectListAdapter;
import com.dalrolio.android.ui.util.SectionedAdapter;

import java.util.ArrayList;

public class RoyaltyFragment extends YelpListFragment {
    private ArrayList<RoyaltyGroup> mRoyaltyItems;
    private SectionedAdapter mAdapter;
    private RoyaltyRequest mRequest;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter is built once per instance. After recreation the groups come from the
        // "royalty" entry that onSaveInstanceState wrote; otherwise an empty list gives an adapter
        // with no sections.
        if (mAdapter == null) {
            if (savedInstanceState == null) {
                mRoyaltyItems = new ArrayList<RoyaltyGroup>(0);
                mAdapter = buildAdapter(mRoyaltyItems);
            } else {
                mRoyaltyItems = savedInstanceState.getParcelableArrayList("royalty");
                mAdapter = buildAdapter(mRoyaltyItems);
            }
        }
        setAdapter(mAdapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the current groups, which onResponse replaces on each non-empty result, so
        // recreation restores the last leaderboard shown.
        outState.putParcelableArrayList("royalty", mRoyaltyItems);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Uses the same "royalty" key as freezeRequest in onDetach, and the returned request
        // becomes the current one.
        mRequest = reattachRequest("royalty", mRequest, mRoyaltyListener);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        freezeRequest("royalty", mRequest);
    }

    @Override
    public final void loadData() {
        super.loadData();

        // A request is only started when none exists; reload nulls mRequest to force a new fetch.
        if (mRequest == null) {
            this.mRequest = new RoyaltyRequest(mRoyaltyListener);
            mRequest.fetch();
            showLoading();
        }
    }

    @Override
    public final void onItemClicked(ListView l, View v, int position, long id) {
        super.onItemClicked(l, v, position, id);
        // The item at the clicked position is cast to RoyaltyEntry, and its user's id opens that
        // profile.
        RoyaltyEntry royaltyItem = (RoyaltyEntry) mAdapter.getItem(position);
        startActivity(ProfileIntents.createIntent(royaltyItem.user.getId()));
    }

    /**
     * Builds a new SectionedAdapter from the groups, taking each group's rank from the rankName of
     * its first entry.
     */
    private static SectionedAdapter buildAdapter(ArrayList<RoyaltyGroup> royaltyItems) {
        SectionedAdapter sectionedAdapter = new SectionedAdapter();

        ObjectListAdapter<RoyaltyEntry> adapterTopCity = new RoyaltyEntryAdapter();
        ObjectListAdapter<RoyaltyEntry> adapterTopHood = new RoyaltyEntryAdapter();
        ObjectListAdapter<RoyaltyEntry> adapterTopUser = new RoyaltyEntryAdapter();
        ObjectListAdapter<RoyaltyEntry> adapter = null;
        for (RoyaltyGroup royaltyItem: royaltyItems) {
            ArrayList<RoyaltyEntry> royaltyEntries = royaltyItem.entries;
            // Groups with null or empty entries are skipped, and so is any group whose first
            // rankName gives no rank. For example, groups [city entries, empty, top-user entries]
            // give two sections.
            if(royaltyEntries != null && !royaltyEntries.isEmpty()) {
                RankTitle.Rank rank = RankTitle.Rank.rankForString(royaltyEntries.get(0).rankName);

                if (rank != null) {
                    switch (rank) {
                        case TOP_CITY_USER:
                            adapter = adapterTopCity;
                            break;
                        case TOP_HOOD_USER:
                            adapter = adapterTopHood;
                            break;
                        case TOP_USER:
                            adapter = adapterTopUser;
                            break;
                        default:
                            break;
                    }
                    // The rank's header string resource id serves as both the section key and the
                    // section id.
                    int headerResId = RankResources.getTitleResId(rank);
                    adapter.setItems(royaltyEntries);
                    sectionedAdapter.addSection(headerResId, SectionedAdapter.Section.builder(royaltyItem.title, adapter).withId(headerResId).build());
                }
            }
        }
        return sectionedAdapter;
    }

    @Override
    public final void reload() {
        super.reload();
        mAdapter.clear();
        mRequest = null;
        loadData();
    }

    private final ResponseListener<ArrayList<RoyaltyGroup>> mRoyaltyListener = new ResponseListener<ArrayList<RoyaltyGroup>>() {
        @Override
        public final void onResponse(DataRequest request, ArrayList<RoyaltyGroup> response) {
            final ArrayList<RoyaltyGroup> rankingItems = response;

            hideLoading();
            setListShown(true);
            // A null or empty response shows the no-royalty error and assigns neither
            // mRoyaltyItems nor mAdapter.
            if (rankingItems != null && !rankingItems.isEmpty()) {
                mRoyaltyItems = rankingItems;
                // The adapter is rebuilt rather than updated, so the new instance has to be passed
                // to setAdapter.
                mAdapter = buildAdapter(rankingItems);
                setAdapter(mAdapter);
            } else {
                showError(ErrorType.NO_ROYALTY);
            }
        }

        @Override
        public final void onFailure(DataRequest request, NetworkError e) {
            showError(ErrorType.getTypeFromException(e));
        }

        @Override
        public final boolean onProvidersUnavailable() {
            // Asks the hosting activity for location providers. Ready providers reload the list,
            // and disabled ones show a retry panel that also reloads.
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
