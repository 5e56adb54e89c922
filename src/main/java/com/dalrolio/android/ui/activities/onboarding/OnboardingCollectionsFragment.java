/*
 * Shows an onboarding screen of featured collections the user can follow, headed by the user's
 * city name. It runs only for device-aware apps with location permission; otherwise it asks the
 * activity to move on as soon as it is created. On each resume it fills the list with
 * placeholders, loads the first page of featured collections, and asks for a coarse location that
 * is turned into a city name by reverse geocoding. Follow and unfollow update the row and a follow
 * counter at once and undo both if the request fails; the counter sets the Next button label and
 * whether the button can be pressed. A failed load or location lookup swaps the list for an error
 * panel and makes Next available.
 */
package com.dalrolio.android.ui.activities.onboarding;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.LocationService;
import com.dalrolio.android.appdata.PermissionGroup;
import com.dalrolio.android.appdata.PermissionUtils;
import com.dalrolio.android.data.CollectionsManager;
import com.dalrolio.android.data.DataSubscriber;
import com.dalrolio.android.experiments.CollectionsTabExperiment;
import com.dalrolio.android.experiments.Experiments;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.network.CollectionsResponse;
import com.dalrolio.android.styleguide.widgets.FlatButton;
import com.dalrolio.android.styleguide.widgets.ShimmerFrameLayout;
import com.dalrolio.android.ui.activities.collections.CollectionsViewHolders;
import com.dalrolio.android.support.YelpFragment;
import com.dalrolio.android.ui.R;
import com.dalrolio.android.ui.widgets.recyclerview.YelpRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class OnboardingCollectionsFragment extends YelpFragment {

    private CollectionsManager collectionsManager;
    private ConstraintLayout errorPanel;
    private FlatButton nextButton;
    private OnboardingCollectionsFragment.CollectionsAdapter adapter;
    private YelpRecyclerView collectionsList;
    /**
     * Counts follows at once on each tap and is undone on a failed request, so it can differ from
     * the server while requests are pending; onDetach cancels the pending requests only while it
     * is 0.
     */
    private int followedCount = 0;
    /**
     * Set when the screen is skipped in onCreate; it stops onResume from loading and onDetach from
     * removing a listener that was never registered.
     */
    private boolean skipLocation = false;
    /**
     * Set when collections arrive before the city is known; the location callback then redraws the
     * whole list instead of only the header.
     */
    private boolean noCityCollections = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collections_onboarding, container, false);
        adapter = new OnboardingCollectionsFragment.CollectionsAdapter();
        TextView skipView = (TextView) view.findViewById(R.id.skip);
        // Skip and Next log different events but both just advance the flow.
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppData.logEvent(EventIri.CollectionsOnboardingSkip);
                ((ActivityOnboarding) getActivity()).showNextScreen();
            }
        });
        nextButton = (FlatButton) view.findViewById(R.id.next_button);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppData.logEvent(EventIri.CollectionsOnboardingNext);
                ((ActivityOnboarding) getActivity()).showNextScreen();
            }
        });
        // Called after nextButton is found, since it writes the label; with no follows yet the
        // label shows a count of 0.
        refreshNextButton();
        errorPanel = (ConstraintLayout) view.findViewById(R.id.error_panel);
        collectionsList = (YelpRecyclerView) view.findViewById(R.id.featured_collections_list);
        collectionsList.setAdapter(adapter);
        collectionsList.setLayoutManager(new LinearLayoutManager(getContext()));
        // In the aggressive cohort the skip link and its divider are hidden, so leaving the screen
        // needs Next, which refreshNextButton keeps unpressable until a follow is counted.
        if (Experiments.collectionsTabExperiment.isInCohort(CollectionsTabExperiment.Cohort.collections_tab_enabled_aggressive_onboarding)) {
            skipView.setVisibility(View.GONE);
            view.findViewById(R.id.divider).setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        collectionsManager = AppData.getComponent().getCollectionsManager();
        // The screen needs both a device-aware app and location permission; without either, it
        // logs no view and moves straight on.
        if (AppData.getComponent().getAppPreferences().isDeviceAware() && PermissionUtils.hasPermission(getContext(), PermissionGroup.LOCATION)) {
            AppData.logEvent(ViewIri.OnboardingCollections);
        } else {
            ((ActivityOnboarding) getActivity()).showNextScreen();
            skipLocation = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen reloads the collections and asks for
        // location again.
        if (!skipLocation) {
            loadFeaturedCollections();
            requestLocation();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (!skipLocation) {
            // Only removed when it was registered, which skipLocation tracks.
            AppData.getComponent().getLocationService().removeListener(this.locationListener);
        }
        // Pending requests are cancelled only when no follow is counted.
        if (followedCount == 0) {
            collectionsManager.cancelFeaturedRequests();
            collectionsManager.cancelFollowRequests();
        }
    }

    LocationService.LocationListener locationListener = new LocationService.LocationListener() {
        @Override
        public void onLocation(Location location, boolean fromCache) {
            // A null location, an empty geocoder result, a result without a locality and a
            // geocoder IOException all end in the error panel.
            if (location == null) {
                OnboardingCollectionsFragment.this.showErrorPanel();
            } else {
                try {
                    // getFromLocation is asked for at most one address, and only its locality is
                    // used as the city name.
                    List<Address> addresses = new Geocoder(getContext(), Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                        adapter.setCityName(addresses.get(0).getLocality());
                        // Collections drawn before the city was known need a full redraw;
                        // otherwise refreshing position 0, the header, is enough.
                        if (noCityCollections) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyHeaderChanged();
                        }
                    } else {
                        OnboardingCollectionsFragment.this.showErrorPanel();
                    }
                } catch (IOException e) {
                    OnboardingCollectionsFragment.this.showErrorPanel();
                }
            }
        }

        @Override
        public boolean isCancelled() {
            // The location service is told the listener is cancelled as soon as the fragment is no
            // longer added.
            return !isAdded();
        }

        public boolean onLocationFailed() {
            OnboardingCollectionsFragment.this.showErrorPanel();
            return false;
        }
    };

    private void requestLocation() {
        // Asks for coarse accuracy and accepts a location up to fifteen minutes old.
        AppData.getComponent().getLocationService().requestLocation(LocationService.Accuracies.COARSE, LocationService.Recentness.MINUTE_15, this.locationListener);
    }

    private void loadFeaturedCollections() {
        // One placeholder object is listed four times, so four loading rows show until the first
        // page arrives.
        Collection placeholderCollection = new Collection();
        placeholderCollection.setPlaceholder(true);
        adapter.setCollections(Arrays.asList(placeholderCollection, placeholderCollection, placeholderCollection, placeholderCollection));
        adapter.notifyDataSetChanged();
        // Page 0 is requested, and only that page is ever loaded on this screen.
        subscribe(collectionsManager.getFeaturedCollections(0), new DataSubscriber<CollectionsResponse.Page>() {
            @Override
            public void onNext(CollectionsResponse.Page page) {
                onCollectionsLoaded(page);
            }

            @Override
            public void onError(Throwable error) {
                showErrorPanel();
            }

            public void onCollectionsLoaded(CollectionsResponse.Page page) {
                // Replaces the placeholder list with the loaded page.
                adapter.setCollections(page.collections);
                // With no city yet, the list is redrawn now and again by the location callback once
                // the city is known.
                if (adapter.getCityName() == null) {
                    noCityCollections = true;
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The row, the counter and the button change before the request is sent; on failure the row
     * goes back to SHARED and the counter drops again.
     */
    private void followCollection(final Collection collection) {
        collection.setType(Collection.CollectionType.FOLLOWED);
        adapter.notifyCollectionChanged(collection);
        followedCount++;
        refreshNextButton();
        subscribe(collectionsManager.followCollection(collection.getId()), new DataSubscriber<Void>() {
            @Override
            public void onNext(Void v) {
                onFollowSuccess(v);
            }

            @Override
            public void onError(Throwable error) {
                collection.setType(Collection.CollectionType.SHARED);
                adapter.notifyCollectionChanged(collection);
                --followedCount;
                refreshNextButton();
            }

            public void onFollowSuccess(Void v) {
                AppData.logEvent(EventIri.CollectionsOnboardingFollowed);
            }
        });
    }

    /**
     * Mirrors followCollection: the row turns SHARED and the counter drops at once, and a failed
     * request restores FOLLOWED and the count.
     */
    private void unfollowCollection(final Collection collection) {
        collection.setType(Collection.CollectionType.SHARED);
        adapter.notifyCollectionChanged(collection);
        --followedCount;
        refreshNextButton();
        subscribe(collectionsManager.unfollowCollection(collection.getId()), new DataSubscriber<Void>() {
            @Override
            public void onNext(Void v) {
                onUnfollowSuccess(v);
            }

            @Override
            public void onError(Throwable error) {
                collection.setType(Collection.CollectionType.FOLLOWED);
                adapter.notifyCollectionChanged(collection);
                followedCount++;
                refreshNextButton();
            }

            public void onUnfollowSuccess(Void v) {
                AppData.logEvent(EventIri.CollectionsOnboardingUnfollowed);
            }
        });
    }

    private void updateNextButton(boolean showNextButton) {
        // True gives a pressable button with no border and white text on blue; false gives an
        // unpressable one with a thin border and light gray text on a transparent background.
        if (showNextButton) {
            nextButton.setClickable(true);
            nextButton.setBorderSize(R.dimen.no_size);
            nextButton.setTextColor(getResources().getColor(R.color.WhiteText));
            nextButton.setBackgroundColor(getResources().getColor(R.color.blue_regular_interface));
        } else {
            nextButton.setClickable(false);
            nextButton.setBorderSize(R.dimen.thin_line);
            nextButton.setTextColor(getResources().getColor(R.color.gray_light_interface));
            nextButton.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    private void refreshNextButton() {
        // The label shows the current count, formatted into the next_num_collections_followed
        // string resource.
        nextButton.setText(String.format(getString(R.string.next_num_collections_followed), followedCount));
        // The button is shown as unavailable only with zero follows in the gentle or aggressive
        // onboarding cohort; in any other cohort, Next can be pressed even with zero follows.
        if (followedCount == 0 && Experiments.collectionsTabExperiment.isInCohorts(new CollectionsTabExperiment.Cohort[]{CollectionsTabExperiment.Cohort.collections_tab_enabled_gentle_onboarding, CollectionsTabExperiment.Cohort.collections_tab_enabled_aggressive_onboarding})) {
            updateNextButton(false);
        } else {
            updateNextButton(true);
        }
    }

    private void showErrorPanel() {
        // The error state hides the list and makes Next pressable with the plain label, whatever
        // the count or the cohort.
        errorPanel.setVisibility(View.VISIBLE);
        collectionsList.setVisibility(View.GONE);
        updateNextButton(true);
        nextButton.setText(getString(R.string.next));
        AppData.logEvent(EventIri.CollectionsOnboardingErrorShown);
    }

    // Position 0 holds the city header; the collections follow it.
    private class CollectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Null until geocoding finds a locality; until then the header keeps shimmering.
         */
        private String cityName;
        private List<Collection> collections = new ArrayList();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case 0:
                    viewHolder = new OnboardingCollectionsFragment.CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.panel_collections_onboarding_header, parent, false));
                    break;
                case 1:
                    viewHolder = new CollectionsViewHolders.FeaturedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.panel_collections_featured, parent, false));
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case 0:
                    ((CityViewHolder) holder).bindCity(this.cityName);
                    break;
                case 1:
                    // The header takes position 0, so a row's collection is one index lower;
                    // position 3 reads collections index 2.
                    final Collection collection = this.collections.get(position - 1);
                    ((CollectionsViewHolders.FeaturedViewHolder) holder).bind(OnboardingCollectionsFragment.this.getContext(), collection);
                    // The listener is set again on each bind; a collection of any type other than
                    // FOLLOWED is followed, and a FOLLOWED one is unfollowed.
                    holder.itemView.findViewById(R.id.follow_button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (collection.getCollectionType() != Collection.CollectionType.FOLLOWED) {
                                OnboardingCollectionsFragment.this.followCollection(collection);
                            } else {
                                OnboardingCollectionsFragment.this.unfollowCollection(collection);
                            }
                        }
                    });
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // The extra item is the header, so an empty collection list still shows the header
            // row.
            return this.collections.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int viewType = 1;
            if (position == 0) {
                viewType = 0;
            }
            return viewType;
        }

        private void setCollections(List<Collection> collections) {
            // Keeps the given list itself; callers must notify the adapter afterwards.
            this.collections = collections;
        }

        private void setCityName(String cityName) {
            this.cityName = cityName;
        }

        private String getCityName() {
            return this.cityName;
        }

        private void notifyHeaderChanged() {
            notifyItemChanged(0);
        }

        private void notifyCollectionChanged(Collection collection) {
            // Adds one for the header; a collection not found in the list gives -1, so position 0,
            // the header, is refreshed.
            notifyItemChanged(this.collections.indexOf(collection) + 1);
        }
    }

    private class CityViewHolder extends RecyclerView.ViewHolder {

        private TextView cityName;
        private ShimmerFrameLayout shimmerLayout;

        private CityViewHolder(View root) {
            super(root);
            this.cityName = (TextView) root.findViewById(R.id.city_name);
            this.shimmerLayout = (ShimmerFrameLayout) root.findViewById(R.id.shimmer);
        }

        /**
         * A null name keeps the shimmer running; a name is shown and the shimmer stopped.
         */
        private void bindCity(String cityName) {
            if (cityName != null) {
                this.cityName.setText(cityName);
                this.shimmerLayout.stop();
            } else {
                this.shimmerLayout.start();
            }
        }
    }
}
