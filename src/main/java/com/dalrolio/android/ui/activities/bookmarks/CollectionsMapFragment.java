/*
 * Shows the businesses bookmarked in one collection as pins on a map, and sends user actions back
 * to a presenter. onAttach requires the host context to implement CollectionDetailsView.
 * onActivityCreated then uses that view's shared data and the CollectionRequest read from the
 * fragment arguments to build the presenter, so onAttach must run first. The presenter calls back
 * into showBookmarks, openBusinessPage, openBookmarkPicker and showError. Marker clicks and the
 * picker's result, request code 1003, are passed back to the presenter.
 */
package com.dalrolio.android.ui.activities.bookmarks;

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
import com.dalrolio.android.model.network.CollectionRequest;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.activities.bookmarks.picker.BookmarkCollectionIntents;
import com.dalrolio.android.ui.activities.businesspage.ActivityBusinessPage;
import com.dalrolio.android.ui.map.BusinessMapPinFactory;
import com.dalrolio.android.ui.map.MapDataSource;
import com.dalrolio.android.ui.map.MapDataSourceImpl;
import com.dalrolio.android.ui.util.YelpMapFragment;
import com.dalrolio.android.model.arch.enums.ErrorType;

import java.util.ArrayList;
import java.util.List;

public class CollectionsMapFragment extends YelpMapFragment<YelpBusiness> implements CollectionMapView {
    private static final ActivityBusinessPage.BizSource bizSource = ActivityBusinessPage.BizSource.Collection;
    private CollectionMapPresenter presenter;
    private CollectionDetailsView detailsView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that does not implement the interface fails here, with a ClassCastException
            // whose message names the context.
            detailsView = (CollectionDetailsView)context;
        } catch (ClassCastException ex) {
            throw new ClassCastException(context.toString() + " must implement CollectionDetailsContract.View.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collections_map, container, false);
        initViews(view);
        // The map view is initialised with the saved state before the info window listener is set
        // and initMap runs.
        mapView.init(savedInstanceState, new MapDataSourceImpl(getActivity()));
        mapView.setInfoWindowListener(markerListener);
        initMap();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CollectionRequest request = CollectionMapArgs.fromArguments(getArguments());
        // detailsView is only set in onAttach, which runs before this callback.
        this.presenter = AppData.instance().getPresenterFactory().createCollectionMapPresenter(detailsView.getSharedData(), this, request);
        // The presenter is attached before start, so it is registered before it begins work.
        attachPresenter(this.presenter);
        this.presenter.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, including a cancel, goes to super unchanged.
        if (Activity.RESULT_OK != resultCode) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        switch (requestCode) {
        // 1003 matches the request code used in openBookmarkPicker; the picker returns the updated
        // bookmark ids in the "bookmarks_in_collection" extra.
        case 1003:
            presenter.updateBookmarks(data.getStringArrayListExtra("bookmarks_in_collection"));
            break;
        default:
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public Iri getIri() {
        return ViewIri.CollectionMap;
    }

    @Override
    public void showBookmarks(List<BookmarkItem> bookmarks) {
        // Holds one business per bookmark, in bookmark order; the list is sized to the bookmark
        // count.
        List<YelpBusiness> businesses = new ArrayList<>(bookmarks.size());
        for (BookmarkItem b : bookmarks) {
            businesses.add(b.getBusiness());
        }

        // Clearing first removes the pins from the previous call, so the map shows only the
        // current bookmarks.
        mapView.clear();
        mapView.setPins(businesses, new BusinessMapPinFactory(getActivity(), 0));
        mapView.show();
    }

    @Override
    public void openBusinessPage(String bizId) {
        startActivity(ActivityBusinessPage.createIntent(getActivity(), bizId, bizSource));
    }

    @Override
    public void showError(ErrorType errorType) {
        showErrorDialog(errorType);
    }

    @Override
    public void openBookmarkPicker(ArrayList<String> bookmarks) {
        // If the fragment is not visible, the picker is not launched and the call does nothing.
        if (isVisible()) {
            startActivityForResult(BookmarkCollectionIntents.createPickerIntent(getContext(), bookmarks), 1003);
        }
    }

    @Override
    public void reloadBookmarks() {
        presenter.refresh();
    }

    /**
     * Selecting a marker is ignored; only a click is forwarded to the presenter.
     */
    private final MapDataSource.MarkerClickListener<YelpBusiness> markerListener = new MapDataSource.MarkerClickListener<YelpBusiness>() {
        @Override
        public void onMarkerSelected(YelpBusiness yelpBusiness) {

        }

        @Override
        public void onMarkerClicked(YelpBusiness yelpBusiness) {
            presenter.onBusinessClicked(yelpBusiness);
        }
    };



}
