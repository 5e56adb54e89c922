package com.dalrolio.android.ui.activities.feed.unconfirmedvisit;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.mapping.MapItem;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.bizpage.network.BizPageResponse;
import com.dalrolio.android.nearby.ui.ComboMapListActivity;
import com.dalrolio.android.nearby.ui.MapListFragment;
import com.dalrolio.android.resources.R;
import com.dalrolio.android.search.shared.BusinessAdapter;
import com.dalrolio.android.time.TimeUtils;
import com.dalrolio.android.ui.map.MapPopupAdapter;
import com.dalrolio.android.ui.map.MarkerIcon;
import com.dalrolio.android.ui.util.BaseListAdapter;
import com.dalrolio.android.util.InstanceStateSaver;
import com.dalrolio.android.visits.NearbyVisitViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ActivityUnconfirmedVisitNearbyMap extends ComboMapListActivity<BizPageResponse>
        implements UnconfirmedVisitMapListFragment.SearchListener, UnconfirmedVisitNearbyContract.View {
    @Override
    public final MapListFragment getCurrentFragment() {
        return (UnconfirmedVisitMapListFragment) super.getCurrentFragment();
    }
    UnconfirmedVisitNearbyContract.Presenter presenter;
    private BusinessAdapter<BizPageResponse> businessAdapter;
    private boolean searchFocused;
    private com.dalrolio.android.zg.c searchDisposable;
    private String searchTerm;
    private List<BizPageResponse> businesses = new ArrayList();

    /**
     * Map items here are BizPageResponse because the map is filled only with those businesses.
     */
    @Override
    public final void onMapItemClicked(MapItem item) {
        BizPageResponse bizPageResponse = (BizPageResponse) item;
        this.presenter.onBusinessSelected(bizPageResponse);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NearbyVisitViewModel viewModel;
        super.onCreate(bundle);
        this.businessAdapter = new BusinessAdapter(this);
        this.businessAdapter.setDisplayFeatures(BusinessAdapter.DisplayFeature.ADDRESS, BusinessAdapter.DisplayFeature.RATING, BusinessAdapter.DisplayFeature.NUMBERED);
        this.businessAdapter.setItems(this.businesses);
        ((UnconfirmedVisitMapListFragment) super.getCurrentFragment()).setSearchEnabled(true);
        // A fresh launch builds the view model from intent extras; missing coordinates default to
        // 0.0.
        if (bundle == null) {
            Intent intent = getIntent();
            viewModel = new NearbyVisitViewModel(intent.getStringExtra("visit_id"), intent.getStringExtra("visit_time"), intent.getStringExtra("biz_id"), intent.getStringExtra("biz_name"), intent.getDoubleExtra("longitude", 0.0d), intent.getDoubleExtra("latitude", 0.0d));
        } else {
            // After recreation, state comes from the saved bundle instead of the intent extras.
            viewModel = NearbyVisitViewModel.restore(bundle);
        }
        this.presenter = getAppData().getPresenterFactory().createNearbyVisitPresenter(this, viewModel);
        super.setPresenter(this.presenter);
        this.presenter.start();
        // The saved term is put back in the search field after the presenter starts.
        if (bundle != null) {
            this.searchTerm = bundle.getString("search_term_key");
            ((UnconfirmedVisitMapListFragment) super.getCurrentFragment()).searchBar.searchField.setText(this.searchTerm);
        }
    }

    @Override
    public void onPause() {
        // Disposing on pause stops text events reaching the presenter while the screen is hidden.
        if (!(this.searchDisposable == null || this.searchDisposable.isDisposed())) {
            this.searchDisposable.dispose();
        }
        // Clearing the field lets showBusinesses subscribe again after resume.
        this.searchDisposable = null;
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The term is saved with the key that onCreate reads back on recreation.
        bundle.putString("search_term_key", this.searchTerm);
        InstanceStateSaver.save(this, bundle);
    }

    @Override
    public final boolean hasSearchBar() {
        return true;
    }

    @Override
    public final ComboMapListActivity<BizPageResponse>.FragmentAdapter createFragmentAdapter() {
        // Each fragment gets the current map state and this activity as both its map and search
        // listener.
        return new FragmentAdapter(getSupportFragmentManager()) {
            @Override
            public final Fragment createFragment(int position) {
                UnconfirmedVisitMapListFragment fragment = UnconfirmedVisitMapListFragment.newInstance(position, ActivityUnconfirmedVisitNearbyMap.this.mapMode);
                // Fragments created later start from the activity's current map state.
                fragment.mapState = ActivityUnconfirmedVisitNearbyMap.this.mapState;
                ActivityUnconfirmedVisitNearbyMap activity = ActivityUnconfirmedVisitNearbyMap.this;
                fragment.mapListener = activity;
                fragment.searchListener = activity;
                return fragment;
            }
        };
    }

    @Override
    public final MapPopupAdapter<BizPageResponse> createMapPopupAdapter() {
        return new com.dalrolio.android.dialogs.BusinessMapPopupAdapter(this);
    }

    @Override
    public final void clearMap() {
        // An empty list removes every business marker from the map.
        this.mapView.setBusinesses(Collections.emptyList(), new com.dalrolio.android.markers.MarkerIconFactory(this));
    }

    @Override
    public final BaseListAdapter<BizPageResponse> getListAdapter(int position) {
        return this.businessAdapter;
    }

    @Override
    public final void onListItemClicked(Object item) {
        this.presenter.onBusinessSelected((BizPageResponse) item);
    }

    @Override
    public final void showMapBusinesses(List<BizPageResponse> list, BizPageResponse bizPageResponse) {
        // The application context is used for this marker factory, while clearMap uses the
        // activity.
        this.mapView.setBusinesses(list, new com.dalrolio.android.markers.MarkerIconFactory(getApplicationContext()));
        if (bizPageResponse != null) {
            // The selected business gets its own marker over the regular ones.
            this.mapView.markerLayer.addMarkers(Collections.singletonList(bizPageResponse), new MarkerIcon(R.drawable.selected_business_marker), true);
        }
        // Keeps the keyboard on the search field after the map refreshes while the user is
        // searching.
        if (this.searchFocused) {
            ((UnconfirmedVisitMapListFragment) super.getCurrentFragment()).searchBar.searchField.requestFocus();
        }
    }

    @Override
    public final void showBusinesses(List<BizPageResponse> list) {
        // The adapter was given this same list object in onCreate, so it is changed in place and
        // not replaced.
        this.businesses.clear();
        this.businesses.addAll(list);
        notifyListChanged();
        MapListFragment fragment = (UnconfirmedVisitMapListFragment) super.getCurrentFragment();
        // An IllegalStateException from the fragment's layout listener is ignored so the list
        // update still completes.
        try {
            fragment.globalLayoutListener.onGlobalLayout();
        } catch (IllegalStateException e) {
        }
        // Subscribes only once; every later call reuses the live subscription until onPause clears
        // it.
        if (this.searchDisposable == null) {
            // Forward search field text changes to the presenter.
            this.searchDisposable = com.dalrolio.android.fk.b.a(((UnconfirmedVisitMapListFragment) super.getCurrentFragment()).searchBar.searchField).g().a(TimeUnit.MILLISECONDS).a(com.dalrolio.android.zf.a.a()).c(new com.dalrolio.android.zi.g() {
                @Override
                public final void accept(Object obj) throws Exception {
                    com.dalrolio.android.fk.c event = (com.dalrolio.android.fk.c) obj;
                    // The latest term is kept for saving state and for getSearchTerm.
                    ActivityUnconfirmedVisitNearbyMap.this.searchTerm = event.b().toString();
                    ActivityUnconfirmedVisitNearbyMap.this.presenter.onSearchTermChanged(ActivityUnconfirmedVisitNearbyMap.this.searchTerm);
                }
            });
        }
    }

    @Override
    public final void showLoading(boolean loading) {
        if (loading) {
            showLoadingIndicator();
        } else {
            hideLoadingIndicator();
        }
    }

    @Override
    public final void showError() {
        populateError(ErrorType.GENERIC_ERROR);
        // The error panel gets a solid background here.
        getErrorPanel().setBackgroundResource(R.color.error_panel_background);
        hideLoadingIndicator();
    }

    @Override
    public final void showBusinessName(String businessName) {
        setTitle(getString(R.string.unconfirmed_visit_title, new Object[]{businessName}));
    }

    @Override
    public final void showVisitTime(String visitTime) {
        // Without a visit time no subtitle is set.
        if (visitTime != null) {
            Date date = TimeUtils.parseDate(visitTime);
            ((UnconfirmedVisitMapListFragment) super.getCurrentFragment()).setSubtitle(getString(R.string.visited_at, new Object[]{TimeUtils.formatVisitTime(this, TimeUtils.getTimeZone(visitTime), date, R.string.visit_time_format, AppData.instance().getLocale())}));
        }
    }

    @Override
    public final void finishWithResult(Intent intent) {
        // RESULT_OK (-1) with the given intent carries visit_id, no_at_nearby_biz and biz_id back
        // to the caller's onActivityResult.
        setResult(-1, intent);
        finish();
    }

    @Override
    public final void onSearchClicked() {
        // In map mode a second tap while searching drops focus instead of starting a search.
        if (mapMode && this.searchFocused) {
            this.searchFocused = false;
            ((UnconfirmedVisitMapListFragment) super.getCurrentFragment()).searchBar.clearFocus();
            return;
        }
        this.searchFocused = true;
        if (mapMode) {
            // Map-mode search widens the location indicator to a radius of 5000.
            this.locationIndicator.setRadius(5000.0F);
        }
    }

    @Override
    public final boolean isSearchFocused() {
        return this.searchFocused;
    }

    @Override
    public final String getSearchTerm() {
        return this.searchTerm;
    }
}
