package com.dalrolio.android.ui.activities.feed.unconfirmedvisit;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.serializable.SerializableListItem;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.activities.nearby.ComboListFragment;
import com.dalrolio.android.ui.activities.nearby.ComboMapListActivity;
import com.dalrolio.android.resources.R;
import com.dalrolio.android.ui.panels.businesssearch.BusinessAdapter;
import com.dalrolio.android.time.TimeUtils;
import com.dalrolio.android.ui.map.BusinessMapPinFactory;
import com.dalrolio.android.ui.map.MapDataSource;
import com.dalrolio.android.ui.map.MapDataSourceImpl;
import com.dalrolio.android.ui.util.ItemAdapter;
import com.dalrolio.android.visits.NearbyVisitViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ActivityUnconfirmedVisitNearbyMap extends ComboMapListActivity
        implements UnconfirmedVisitMapListFragment.SearchListener, UnconfirmedVisitNearbyContract.View {
    @Override
    public final ComboListFragment getCurrentFragment() {
        // The page's fragment, made now if the pager has not yet made it, so the screen can set it
        // up from onCreate on.
        return (UnconfirmedVisitMapListFragment) fragmentAdapter.instantiateItem(getPager(), getPager().getCurrentItem());
    }
    private FragmentAdapter fragmentAdapter;
    UnconfirmedVisitNearbyContract.Presenter presenter;
    private BusinessAdapter<YelpBusiness> businessAdapter;
    private boolean searchFocused;
    private io.reactivex.rxjava3.disposables.Disposable searchDisposable;
    private String searchTerm;
    private List<YelpBusiness> businesses = new ArrayList();
    /** How long typing pauses before the term is searched. */
    private static final long SEARCH_DELAY_MS = 300;

    /**
     * Map items here are YelpBusiness because the map is filled only with those businesses. A
     * second tap on a business's pin picks it.
     */
    @Override
    public final void onMapItemOpened(SerializableListItem item) {
        YelpBusiness bizPageResponse = (YelpBusiness) item;
        this.presenter.onBusinessSelected(bizPageResponse);
    }

    /** A first tap on a pin only selects it on the map. */
    @Override
    public final void onMapItemSelected(SerializableListItem item) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        NearbyVisitViewModel viewModel;
        super.onCreate(bundle);
        this.businessAdapter = new BusinessAdapter(this);
        this.businessAdapter.setDisplayFeatures(BusinessAdapter.DisplayFeature.ADDRESS, BusinessAdapter.DisplayFeature.RATING, BusinessAdapter.DisplayFeature.NUMBERED);
        ((UnconfirmedVisitMapListFragment) getCurrentFragment()).setSearchEnabled(true);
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
        // The saved term is put back in the search field once the page makes it (getSearchTerm).
        if (bundle != null) {
            this.searchTerm = bundle.getString("search_term_key");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Text events reach the presenter again once businesses are shown.
        if (hasData()) {
            watchSearchField();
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
    }

    public final boolean hasSearchBar() {
        return true;
    }

    @Override
    public final ComboMapListActivity.FragmentAdapter createFragmentAdapter() {
        // Each fragment gets this activity as its search listener; the base hears its list.
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager()) {
            @Override
            public final Fragment createFragment(int position) {
                UnconfirmedVisitMapListFragment fragment = UnconfirmedVisitMapListFragment.newInstance(position, ActivityUnconfirmedVisitNearbyMap.this.mapMode);
                ActivityUnconfirmedVisitNearbyMap activity = ActivityUnconfirmedVisitNearbyMap.this;
                fragment.searchListener = activity;
                return fragment;
            }
        };
        return fragmentAdapter;
    }

    @Override
    public final MapDataSource<YelpBusiness> createMapDataSource() {
        return new MapDataSourceImpl<>(this);
    }

    @Override
    public final void clearMap() {
        // An empty list removes every business marker from the map.
        getMapFragment().displayItems(Collections.<YelpBusiness>emptyList(), new BusinessMapPinFactory(this, 0));
    }

    @Override
    public final ItemAdapter<YelpBusiness> createAdapter(int position) {
        return this.businessAdapter;
    }

    @Override
    public final void onListItemClick(ComboListFragment parent, Object item) {
        this.presenter.onBusinessSelected((YelpBusiness) item);
    }

    @Override
    public final void setUpFragment(ComboListFragment parent) {
        parent.setReady(true);
        // Businesses that came before the page made its search field.
        if (hasData()) {
            watchSearchField();
        }
    }

    /** The map is ready: it shows the businesses listed so far. */
    @Override
    public final void initializeMap() {
        getMapFragment().displayItems(this.businesses, new BusinessMapPinFactory(this, 0));
    }

    /** One page: the businesses near the visit, or those the term finds. */
    @Override
    public final int getItemCount() {
        return 1;
    }

    @Override
    public final boolean hasData() {
        return !this.businesses.isEmpty();
    }

    @Override
    public final void scrollToStartPosition() {
        getPager().setCurrentItem(0, false);
    }

    @Override
    public final void showMapBusinesses(List<YelpBusiness> list, YelpBusiness bizPageResponse) {
        // The application context is used for this marker factory, while clearMap uses the
        // activity.
        getMapFragment().displayItems(list, new BusinessMapPinFactory(getApplicationContext(), 0));
        if (bizPageResponse != null && getMapFragment().map != null) {
            // The selected business is shown selected among the others.
            getMapFragment().map.select(bizPageResponse);
        }
        // Keeps the keyboard on the search field after the map refreshes while the user is
        // searching.
        if (this.searchFocused) {
            ((UnconfirmedVisitMapListFragment) getCurrentFragment()).searchBar.searchField.requestFocus();
        }
    }

    @Override
    public final void showBusinesses(List<YelpBusiness> list) {
        // The list object stays the same; the adapter takes its new items.
        this.businesses.clear();
        this.businesses.addAll(list);
        this.businessAdapter.setItems(this.businesses);
        notifyPagesChanged();
        ComboListFragment fragment = (UnconfirmedVisitMapListFragment) getCurrentFragment();
        // An IllegalStateException from the fragment's layout listener is ignored so the list
        // update still completes.
        fragment.triggerLayoutUpdate();
        watchSearchField();
    }

    /** Once businesses are shown, the terms typed in the page's search field go to the presenter. */
    private void watchSearchField() {
        // Subscribes only once, and only once the page has made its search field; every later
        // call reuses the live subscription until onPause clears it.
        if (this.searchDisposable == null && ((UnconfirmedVisitMapListFragment) getCurrentFragment()).searchBar != null) {
            // Forward search field text changes to the presenter.
            this.searchDisposable = com.jakewharton.rxbinding4.widget.RxTextView.afterTextChangeEvents(((UnconfirmedVisitMapListFragment) getCurrentFragment()).searchBar.searchField).skipInitialValue().debounce(SEARCH_DELAY_MS, TimeUnit.MILLISECONDS).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.rxjava3.functions.Consumer<com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent>() {
                @Override
                public final void accept(com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent event) {
                    // The latest term is kept for saving state and for getSearchTerm.
                    ActivityUnconfirmedVisitNearbyMap.this.searchTerm = String.valueOf(event.getEditable());
                    ActivityUnconfirmedVisitNearbyMap.this.presenter.onSearchTermChanged(ActivityUnconfirmedVisitNearbyMap.this.searchTerm);
                }
            });
        }
    }

    @Override
    public final void showLoading(boolean loading) {
        if (loading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public final void showError() {
        populateError(ErrorType.GENERIC_ERROR);
        // The error panel gets a solid background here.
        getErrorPanel().setBackgroundResource(R.color.error_panel_background);
        hideLoading();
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
            ((UnconfirmedVisitMapListFragment) getCurrentFragment()).setSubtitle(getString(R.string.visited_at, new Object[]{TimeUtils.formatVisitTime(this, TimeUtils.getTimeZone(visitTime), date, R.string.visit_time_format, AppData.instance().getLocaleSettings().getLocale())}));
        }
    }

    @Override
    public final void finishWithResult(Intent intent) {
        // RESULT_OK (-1) with the given intent carries visit_id, no_at_nearby_biz and biz_id back
        // to the caller's onActivityResult.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final void onSearchClicked() {
        // In map mode a second tap while searching drops focus instead of starting a search.
        if (mapMode && this.searchFocused) {
            this.searchFocused = false;
            ((UnconfirmedVisitMapListFragment) getCurrentFragment()).searchBar.clearFocus();
            return;
        }
        this.searchFocused = true;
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
