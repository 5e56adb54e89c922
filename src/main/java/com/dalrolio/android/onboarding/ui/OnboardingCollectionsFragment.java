/*
 * Shows an onboarding step where a logged-in user with location permission sees a header naming
 * their locality above a list of collections they can follow or unfollow. onCreate skips the step
 * when either condition fails, and that skip also stops the later lifecycle methods from loading
 * anything. On each resume, four placeholder rows are shown while collections and a coarse
 * location are requested in parallel. The list is redrawn only once both the collections and the
 * geocoded locality have arrived, in whichever order. Follow toggles change the row and
 * followedCount at once and roll back if the request fails; the count drives the next button, and
 * on detach the caches are refreshed if anything changed.
 */
package com.dalrolio.android.onboarding.ui;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.LocationService;
import com.dalrolio.android.appdata.PermissionGroup;
import com.dalrolio.android.appdata.PermissionUtils;
import com.dalrolio.android.collections.CollectionViewHolder;
import com.dalrolio.android.experiments.Experiments;
import com.dalrolio.android.experiments.CollectionsTabExperiment;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.network.CollectionsRequest;
import com.dalrolio.android.onboarding.R;
import com.dalrolio.android.datalayer.DataRepository;
import com.dalrolio.android.repository.ResponseCallback;
import com.dalrolio.android.styleguide.widgets.FlatButton;
import com.dalrolio.android.styleguide.widgets.ShimmerFrameLayout;
import com.dalrolio.android.support.YelpFragment;
import com.dalrolio.android.ui.widgets.recyclerview.YelpRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class OnboardingCollectionsFragment extends YelpFragment {

    /** Adapter showing a locality header followed by the list of collections */
    final class CollectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Stays null until geocoding yields a locality; while it is null the header keeps
         * shimmering, and onSuccess holds back its full redraw.
         */
        String locality;
        /**
         * Adapter position 0 is the header, so the collection at adapter position p is at index p
         * - 1 here. onResume swaps in placeholders and then the response list.
         */
        List<Collection> collections = new ArrayList();

        private CollectionsAdapter() {
        }

        /**
         * The null default is never reached, because getItemViewType only returns the two known
         * types.
         */
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            switch (viewType) {
                case TYPE_HEADER:
                    return new HeaderViewHolder(
                            LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cookbook_header_item_onboarding, viewGroup, false));
                case TYPE_ITEM:
                    return new CollectionViewHolder(
                            LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cookbook_listitem_collections_onboarding_item, viewGroup, false));
                default:
                    return null;
            }
        }

        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            switch (getItemViewType(position)) {
                case TYPE_HEADER:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;

                    if (locality != null) {
                        headerViewHolder.localityText.setText(locality);
                        headerViewHolder.loadingView.stopShimmerAnimation();
                    } else {
                        headerViewHolder.loadingView.startShimmerAnimation();
                    }
                    return;
                case TYPE_ITEM:
                    // The header offset applies here; for example, adapter position 3 binds
                    // collections.get(2).
                    final Collection collection = collections.get(position - 1);
                    CollectionViewHolder collectionViewHolder = (CollectionViewHolder) viewHolder;
                    collectionViewHolder.bind(getContext(), collection);

                    // A new listener is attached on every bind, so a recycled row always acts on
                    // the collection it currently shows.
                    View button = collectionViewHolder.itemView.findViewById(R.id.follow_button_layout);
                    button.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            // Only FOLLOWED counts as followed; any other type takes the follow
                            // branch and becomes FOLLOWED.
                            if (collection.getCollectionType() == Collection.CollectionType.FOLLOWED) {
                                // User is unfollowing collection
                                collection.setType(Collection.CollectionType.SHARED);
                                // The row and the count change before the request is sent, so the
                                // UI reacts at once, and onError undoes both.
                                adapter.notifyCollectionChanged(collection);
                                followedCount--;
                                updateNextButton();
                                subscribe(collectionsManager.unfollowCollection(collection.getAlias()),
                                        new ResponseCallback<CollectionsRequest.Response>() {
                                            @Override
                                            public void onSuccess(CollectionsRequest.Response response) {
                                                AppData.logIri(EventIri.CollectionsOnboardingUnfollowed);
                                                // Set only on success, so a failed request leaves no
                                                // trace for onDetach to act on.
                                                followStateChanged = true;
                                            }

                                            @Override
                                            public void onError(Throwable throwable) {
                                                // Set back to followed
                                                collection.setType(Collection.CollectionType.FOLLOWED);
                                                adapter.notifyCollectionChanged(collection);
                                                followedCount++;
                                                updateNextButton();
                                            }
                                        });
                            } else {
                                // User is following collection
                                collection.setType(Collection.CollectionType.FOLLOWED);
                                // Same optimistic order as the unfollow branch: first the row,
                                // then the count, then the button, and only then the request.
                                adapter.notifyCollectionChanged(collection);
                                followedCount++;
                                updateNextButton();
                                subscribe(collectionsManager.followCollection(collection.getAlias()), new ResponseCallback<CollectionsRequest.Response>() {
                                    @Override
                                    public void onSuccess(CollectionsRequest.Response response) {
                                        AppData.logIri(EventIri.CollectionsOnboardingFollowed);
                                        followStateChanged = true;
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        // Set back to not followed
                                        collection.setType(Collection.CollectionType.SHARED);
                                        adapter.notifyCollectionChanged(collection);
                                        followedCount--;
                                        updateNextButton();
                                    }
                                });
                            }
                        }
                    });
                    return;
                default:
                    return;
            }
        }

        public int getItemViewType(int position) {
            // Only position 0 is the header; all later positions are collection rows.
            return position == 0 ? TYPE_HEADER : TYPE_ITEM;
        }

        public int getItemCount() {
            // The extra slot is the header, so an empty collection list still shows one row.
            return collections.size() + 1;
        }

        /**
         * indexOf matches by equals; if nothing matches it returns -1, and -1 + 1 redraws the
         * header row (position 0) instead.
         */
        void notifyCollectionChanged(Collection collection) {
            int position = collections.indexOf(collection);
            notifyItemChanged(position + 1);
        }
    }

    /** View holder for the locality header shown above the list */
    final class HeaderViewHolder extends RecyclerView.ViewHolder {
        ShimmerFrameLayout loadingView;
        TextView localityText;

        private HeaderViewHolder(View view) {
            super(view);
            localityText = view.findViewById(R.id.location_tv);
            this.loadingView = view.findViewById(R.id.location_loading_view);
        }
    }

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Net count of follows minus unfollows made on this screen, not the total number of followed
     * collections. It drops below zero when a collection that loaded as FOLLOWED is unfollowed;
     * for example, following two and unfollowing one gives 1.
     */
    int followedCount = 0;
    /**
     * Set once any follow or unfollow request on this screen succeeds.
     */
    boolean followStateChanged = false;
    /**
     * Set in onCreate when the step is skipped; it stops onResume from loading and onDetach from
     * removing a listener that was never registered.
     */
    private boolean onboardingSkipped = false;
    private DataRepository collectionsManager;
    OnboardingCollectionsFragment.CollectionsAdapter adapter;
    /**
     * True when collections arrived before the locality, so the location callback must redraw the
     * whole list and not just the header.
     */
    boolean isLocationReady = false;

    LocationService.LocationListener locationListener = new LocationService.LocationListener() {
        @Override
        public final boolean onLocationUnavailable() {
            // Error state: the content container is shown, the list is hidden, and the next button
            // is enabled with a plain label so the user can move on.
            contentContainer.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            setNextEnabled(true);
            nextButton.setText(getString(R.string.next_upper));
            AppData.logIri(EventIri.CollectionsOnboardingErrorShown);
            return false;
        }

        @Override
        public final void onLocationUpdated(Location location, boolean isCachedLocation) {
            // A null location takes the same error path as an unavailable one.
            if (location == null) {
                // Break out Loading UI, go to error scenario
                contentContainer.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                setNextEnabled(true);
                nextButton.setText(getString(R.string.next_upper));
                AppData.logIri(EventIri.CollectionsOnboardingErrorShown);
                return;
            }
            Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
            List<Address> addresses;
            try {
                // At most one address is asked for; the IOException this call can throw is handled
                // below by the same error state.
                addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                // An empty result or an address with no locality counts as a failure, since the
                // header needs the locality text.
                if (addresses == null || addresses.isEmpty() || addresses.get(0).getLocality() == null) {
                    // Break out Loading UI, go to error scenario
                    contentContainer.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    setNextEnabled(true);
                    nextButton.setText(getString(R.string.next_upper));
                    AppData.logIri(EventIri.CollectionsOnboardingErrorShown);
                    return;
                } else {
                    // Reload
                    adapter.locality = addresses.get(0).getLocality();
                    // If collections came first, their rows were never redrawn, so a full reload
                    // is needed; otherwise only the header changes, and onSuccess redraws the list
                    // later.
                    if (isLocationReady) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyItemChanged(0);
                    }
                }
            } catch (IOException e) {
                // Break out Loading UI, go to error scenario
                contentContainer.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                setNextEnabled(true);
                nextButton.setText(getString(R.string.next_upper));
                AppData.logIri(EventIri.CollectionsOnboardingErrorShown);
            }
        }

    };

    ConstraintLayout contentContainer;

    YelpRecyclerView recyclerView;

    FlatButton nextButton;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.include_onboarding_collections, container, false);

        adapter = new OnboardingCollectionsFragment.CollectionsAdapter();
        TextView skipTv = (TextView) view.findViewById(R.id.skip_tv);
        // Skip and next both advance to the next step and differ only in the event logged.
        skipTv.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                AppData.logIri(EventIri.CollectionsOnboardingSkip);
                ((ActivityOnboarding) getActivity()).goToNextStep();
            }
        });

        nextButton = (FlatButton) view.findViewById(R.id.next_button);
        nextButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                AppData.logIri(EventIri.CollectionsOnboardingNext);
                ((ActivityOnboarding) getActivity()).goToNextStep();
            }
        });
        // Must come after nextButton is assigned just above, since updateNextButton uses it.
        updateNextButton();

        contentContainer = (ConstraintLayout) view.findViewById(R.id.content_container);
        recyclerView = (YelpRecyclerView) view.findViewById(R.id.collections_rv);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // In the aggressive cohort both ways to skip are hidden, so the next button is the only
        // way forward.
        if (Experiments.collectionsTab.isInCohort(CollectionsTabExperiment.Cohort.collections_tab_enabled_aggressive_onboarding)) {
            skipTv.setVisibility(View.GONE);
            view.findViewById(R.id.no_thanks_tv).setVisibility(View.GONE);
        }
        return view;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the repository is set before any click handler can
        // use it.
        collectionsManager = AppData.instance().dataRepository;

        // A missing login or missing location permission each skip the whole step right away.
        if (!AppData.instance().loginManager.isLoggedIn()
                || !PermissionUtils.hasPermissions(getContext(), PermissionGroup.LOCATION)) {
            ((ActivityOnboarding) getActivity()).goToNextStep();
            onboardingSkipped = true;
        } else {
            AppData.logIri(ViewIri.OnboardingCollections);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!onboardingSkipped) {
            // One placeholder object fills all four rows. Arrays.asList gives a fixed-size list,
            // and onSuccess replaces it rather than adding to it.
            Collection emptyCollection = new Collection();
            emptyCollection.markLoaded();
            adapter.collections = Arrays.asList(
                    emptyCollection,
                    emptyCollection,
                    emptyCollection,
                    emptyCollection
            );
            adapter.notifyDataSetChanged();
            subscribe(collectionsManager.getCollections(0), new ResponseCallback<CollectionsRequest.Response>() {
                @Override
                public void onSuccess(CollectionsRequest.Response response) {
                    // The response list is stored straight away, even though drawing it may have
                    // to wait for the locality.
                    adapter.collections = response.collections;
                    // Without a locality the placeholders stay on screen; the flag hands the
                    // redraw over to the location callback.
                    if (adapter.locality == null) {
                        isLocationReady = true;
                        return;
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable throwable) {
                    // Break out Loading UI, go to error scenario
                    contentContainer.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    setNextEnabled(true);
                    nextButton.setText(getString(R.string.next_upper));
                    AppData.logIri(EventIri.CollectionsOnboardingErrorShown);
                }
            });
            // The listener is registered on every resume; onDetach removes it only when the step
            // was not skipped, which matches when it was added.
            AppData.instance().locationService.requestLocation(LocationService.Accuracies.COARSE,
                    LocationService.Recentness.MINUTE_15, locationListener);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (!onboardingSkipped) {
            AppData.instance().locationService.removeListener(locationListener);
        }

        // Follows or unfollows made here change the cached collection data, so both caches are
        // refreshed on leaving. A non-zero net count or any successful request is the trigger.
        if (followedCount != 0 || followStateChanged) {
            collectionsManager.refreshCollections();
            collectionsManager.refreshFollowedCollections();
        }
    }

    private void setNextEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
    }

    final void updateNextButton() {
        // The label shows the net count; for example, a count of 2 is formatted into next_lower as
        // 2.
        nextButton.setText(String.format(getString(R.string.next_lower), followedCount));

        // Next is disabled only when the net count is exactly zero and the user is in the gentle
        // or aggressive cohort; a count of -1 still enables it.
        if (followedCount == 0 && Experiments.collectionsTab.isInAnyCohort(new CollectionsTabExperiment.Cohort[]{
                CollectionsTabExperiment.Cohort.collections_tab_enabled_gentle_onboarding,
                CollectionsTabExperiment.Cohort.collections_tab_enabled_aggressive_onboarding})) {
            setNextEnabled(false);
        } else {
            setNextEnabled(true);
        }
    }
}
