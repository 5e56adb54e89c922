/*
 * Shows a collection's businesses as markers on a map, inside a host activity that must implement
 * the collection details view. The map is built and wired in onCreateView. In onActivityCreated
 * the fragment builds a view model from its arguments and the saved sort setting, then gets a
 * presenter tied to the host's details presenter. The presenter sends data back through
 * setCollectionItems, openBusiness and showError, while marker taps go from mapCallback to the
 * presenter. The presenter field is set only in onActivityCreated, so calls that use it depend on
 * that step having run.
 */
package com.dalrolio.android.ui.activities.collections.details.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.dialogs.DialogFactory;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.model.app.BookmarksSortType;
import com.dalrolio.android.model.collections.app.CollectionItem;
import com.dalrolio.android.model.enums.BizSource;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.model.network.CollectionDetailsViewModel;
import com.dalrolio.android.resources.R;
import com.dalrolio.android.support.YelpMapFragment;
import com.dalrolio.android.ui.activities.collections.details.CollectionDetailsContract.CollectionDetailsView;
import com.dalrolio.android.ui.activities.collections.details.map.CollectionDetailsMapContract.CollectionDetailsMapPresenter;
import com.dalrolio.android.ui.activities.collections.details.map.CollectionDetailsMapContract.CollectionDetailsMapView;
import com.dalrolio.android.ui.map.callbacks.MapCallback;

import java.util.ArrayList;
import java.util.List;

public class CollectionDetailsMapFragment extends YelpMapFragment<YelpBusiness> implements CollectionDetailsMapView {
    private static final BizSource BIZ_SOURCE = BizSource.Collection;
    private CollectionDetailsView detailsView;
    private CollectionDetailsMapPresenter presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host context is cast once here. A host that does not implement the view fails at
        // attach time with a descriptive ClassCastException, not later when detailsView is used.
        try {
            this.detailsView = ((CollectionDetailsView) context);
        } catch (ClassCastException exception) {
            throw new ClassCastException(context.toString() + " must implement CollectionDetailsContractV2C.View.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collection_details_map_fragment, container, false);
        initMapView(view);

        // The saved state goes to the map so it can restore itself. mapCallback is a field
        // initializer, so it is already non-null here, before finishMapSetup runs.
        this.map.initialize(savedInstanceState, new DialogFactory(getActivity()));
        this.map.setMapCallback(mapCallback);
        finishMapSetup();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        Collection collection = args.getParcelable("collection");
        boolean isDeeplink = args.getBoolean("is_deeplink", false);
        // The stored sort setting is an index into BookmarksSortType.values(): a stored 0 picks
        // the first constant, and an index past the last constant throws
        // ArrayIndexOutOfBoundsException.
        CollectionDetailsViewModel model = new CollectionDetailsViewModel(collection,
                CollectionDetailsViewModel.ViewShown.MAP,
                isDeeplink,
                BookmarksSortType.values()[AppData.instance().settings().getCollectionSortType()],
                args.getString("group_collection_edit_id"));
        // The detail presenter comes from the host captured in onAttach, so this fragment's
        // presenter shares state with the host screen.
        this.presenter = AppData.instance().getPresenterFactory()
                .createCollectionDetailsMapPresenter(this.detailsView.getDetailsPresenter(), this, model);
        this.lifecyclePresenter = this.presenter;
        this.presenter.onCreate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK goes straight to the superclass, so a cancelled edit for
        // request 1007 leaves the collection unchanged.
        if (Activity.RESULT_OK != resultCode) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        switch (requestCode) {
            // Result carrying the ids of the businesses now in the collection
            case 1007:
                this.presenter.updateBusinessesInCollection(data.getStringArrayListExtra("businesses_in_collection"));
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected ViewIri getScreenIri() {
        return ViewIri.CollectionMap;
    }

    @Override
    public final void setCollectionItems(List<CollectionItem> list) {
        // Each item yields one business, kept in list order. An empty list still clears the map
        // and leaves it with no markers.
        List<YelpBusiness> bizList = new ArrayList<>(list.size());
        for (CollectionItem collectionItem : list) {
            bizList.add(collectionItem.getBusiness());
        }

        // Clearing first means repeated calls replace the markers rather than stacking a second
        // set on top of the old ones.
        this.map.clear();
        // The markers show no info window: no list adapter of the collection's businesses is built yet.
        this.map.addBusinesses(bizList, null);
        // The zoom runs after the markers are added so that it fits the new set; requestLayout
        // then asks the map view to lay out again.
        this.map.zoomToMarkers();
        this.map.mapView.requestLayout();
    }

    @Override
    public final void openBusiness(String businessId) {
        // BIZ_SOURCE tags the opened business page as reached from a collection.
        startActivity(BusinessIntentFactory
                .instance()
                .createBusinessIntent(getActivity(), businessId, BIZ_SOURCE));
    }

    @Override
    public final void showError(ErrorType type) {
        populateError(type);
    }

    @Override
    public final void retry() {
        this.presenter.retry();
    }

    /**
     * A tap on a marker passes the business to the presenter, and releasing the tap does nothing.
     */
    private final MapCallback<YelpBusiness> mapCallback = new MapCallback<YelpBusiness>() {
        @Override
        public final void onBusinessClicked(YelpBusiness business) {
            CollectionDetailsMapFragment.this.presenter.onBusinessClicked(business);
        }

        @Override
        public final void onBusinessUnclicked(YelpBusiness business) {
        }
    };
}
