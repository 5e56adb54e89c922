/*
 * Shows a collection's bookmarked businesses as pins on a map and routes user actions to a
 * presenter. On attach the host activity must implement the collection details view. Its
 * subscription manager, this fragment and the view model read from the arguments go to a factory
 * that builds the presenter once the activity exists. The presenter drives the screen through
 * showBookmarks, openBusinessPage and showError. Info-window taps and edited bookmark lists
 * returned under request code 1003 flow back to the presenter.
 */
package com.dalrolio.android.ui.activities.collections.details.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.BookmarkItem;
import com.dalrolio.android.model.network.CollectionDetailsViewModelV2;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.activities.businesspage.ActivityBusinessPage;
import com.dalrolio.android.ui.activities.collections.details.CollectionDetailsContractV2;
import com.dalrolio.android.ui.map.BusinessMapPinFactory;
import com.dalrolio.android.ui.map.MapDataSource;
import com.dalrolio.android.ui.map.MapDataSourceImpl;
import com.dalrolio.android.ui.util.YelpMapFragment;
import com.dalrolio.android.model.arch.enums.ErrorType;

import java.util.ArrayList;
import java.util.List;

public class CollectionDetailsMapFragmentV2 extends YelpMapFragment<YelpBusiness> implements CollectionDetailsMapV2.CollectionDetailsMapContract {

    /**
     * Source tag passed with every business page opened from this map.
     */
    private static final ActivityBusinessPage.BizSource bizSource = ActivityBusinessPage.BizSource.Collection;

    private CollectionDetailsMapV2.CollectionDetailsPresenterV2 presenter;

    private CollectionDetailsContractV2.CollectionDetailsView collectionsView;

    /**
     * Tapping a pin's info window sends its business to the presenter. Selecting a marker calls
     * onBusinessDismissed, whose body is empty, so selection alone changes nothing.
     */
    private final MapDataSource.MarkerClickListener<YelpBusiness> infoWindowListener = new MapDataSource.MarkerClickListener<YelpBusiness>() {

        @Override
        public void onInfoWindowClicked(YelpBusiness business) {

            onBusinessClicked(business);
        }

        @Override
        public void onMarkerSelected(YelpBusiness business) {

            onBusinessDismissed(business);
        }

        public void onBusinessClicked(YelpBusiness business) {

            presenter.onBusinessSelected(business);
        }

        public void onBusinessDismissed(YelpBusiness business) {

        }
    };

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        // The cast is rethrown with a message naming the context, so a host that lacks the
        // interface fails at attach instead of later when the presenter is built.
        try {
            collectionsView = (CollectionDetailsContractV2.CollectionDetailsView) context;
        } catch (ClassCastException e) {

            throw new ClassCastException(context.toString() + " must implement CollectionDetailsContractV2C.View.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collections_map, container, false);

        initViews(view);

        // The map view gets the saved state and a new data source before the listener is set and
        // setupMap runs.
        mapView.init(savedInstanceState, new MapDataSourceImpl(getActivity()));
        mapView.setInfoWindowListener(infoWindowListener);

        setupMap();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // The presenter exists only from this point on. Until then, refresh and info-window taps
        // would find the presenter field still null.
        CollectionDetailsViewModelV2 viewModel = CollectionDetailsMapV2.CollectionDetailsMapArguments.parseArguments(getArguments());

        presenter = AppData.getInstance().getCollectionDetailsPresenterFactory().createPresenter(collectionsView.getSubscriptionManager(), this, viewModel);
        attachPresenter(presenter);

        presenter.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result other than OK goes straight to the superclass. Only an OK result with a
        // handled request code is consumed here.
        if (Activity.RESULT_OK != resultCode) {

            super.onActivityResult(requestCode, resultCode, data);
        } else {

            switch (requestCode) {

                // Collections were edited for a bookmarked business
                case 1003: {

                    // Hands the presenter the string list stored under the
                    // "bookmarks_in_collection" extra.
                    presenter.onBookmarksChanged(data.getStringArrayListExtra("bookmarks_in_collection"));
                    break;
                }

                default:

                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    @Override
    public Iri getIri() {
        return ViewIri.CollectionMap;
    }

    @Override
    public void showBookmarks(List<BookmarkItem> bookmarks) {

        // Each bookmark adds its business in order, so three bookmarks yield three pins.
        List<YelpBusiness> businesses = new ArrayList<>(bookmarks.size());

        for (BookmarkItem bookmark : bookmarks) {
            businesses.add(bookmark.getBusiness());
        }

        // Clearing first makes each call replace the pins instead of stacking them on earlier
        // ones.
        mapView.clearMarkers();
        mapView.addMarkers(businesses, new BusinessMapPinFactory(getActivity(), 0));
        mapView.showMarkers();
    }

    @Override
    public void openBusinessPage(String id) {

        startActivity(ActivityBusinessPage.newIntent(getActivity(), id, bizSource));
    }

    @Override
    public void showError(ErrorType errorType) {

        handleError(errorType);
    }

    @Override
    public void refresh() {

        // Refreshing asks the presenter to load its data again.
        presenter.loadData();
    }
}
