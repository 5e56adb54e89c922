package com.dalrolio.android.ui.activities.collections.details.map;

import android.os.Bundle;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.CollectionItemsRequest;
import com.dalrolio.android.appdata.webrequests.ResultApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.network.CollectionDetailsViewModel;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.activities.collections.details.CollectionDetailsContract;

import org.apache.http.client.HttpClient;

import java.util.ArrayList;

/**
 * Puts a collection's businesses on the map (the first {@link #MAP_LIMIT} of collection/items,
 * in the sort chosen); a failed load shows the error panel, whose retry loads them again.
 */
public class CollectionMapPresenter implements CollectionDetailsMapContract.CollectionDetailsMapPresenter {
    static final int MAP_LIMIT = 100;

    private final CollectionDetailsContract.CollectionDetailsPresenter detailsPresenter;
    private final CollectionDetailsMapContract.CollectionDetailsMapView view;
    private final CollectionDetailsViewModel model;
    private final HttpClient httpClient;

    public CollectionMapPresenter(CollectionDetailsContract.CollectionDetailsPresenter detailsPresenter,
            CollectionDetailsMapContract.CollectionDetailsMapView view, CollectionDetailsViewModel model,
            HttpClient httpClient) {
        this.detailsPresenter = detailsPresenter;
        this.view = view;
        this.model = model;
        this.httpClient = httpClient;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate() {
        load();
    }

    private void load() {
        new CollectionItemsRequest(httpClient, model.getCollection().getId(), model.getSortType(), 0, MAP_LIMIT,
                new ResultApiRequest.ResultCallback<CollectionItemsRequest.Page>() {
                    @Override
                    public void onSuccess(ResultApiRequest<CollectionItemsRequest.Page> request,
                            CollectionItemsRequest.Page page) {
                        model.clearItems();
                        model.loadCollection(page.collection, page.items);
                        view.setCollectionItems(new ArrayList<>(model.getItems()));
                        detailsPresenter.onCollectionLoaded(page.collection);
                    }

                    @Override
                    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                        view.showError(ErrorType.getTypeFromException(e));
                    }
                }).execute();
    }

    @Override
    public void updateBusinessesInCollection(ArrayList<String> businessIds) {
        load();
    }

    @Override
    public void retry() {
        load();
    }

    @Override
    public void onBusinessClicked(YelpBusiness business) {
        view.openBusiness(business.getId());
    }
}
