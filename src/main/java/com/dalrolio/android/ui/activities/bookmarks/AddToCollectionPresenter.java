package com.dalrolio.android.ui.activities.bookmarks;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.CollectionCreateRequest;
import com.dalrolio.android.appdata.webrequests.CollectionItemRequest;
import com.dalrolio.android.appdata.webrequests.ResultApiRequest;
import com.dalrolio.android.appdata.webrequests.ResultlessApiRequest;
import com.dalrolio.android.appdata.webrequests.UserCollectionsListRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.network.AddToCollectionViewModel;
import com.dalrolio.android.model.network.Collection;

import org.apache.http.client.HttpClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's collections (loading them when the caller has none), saves the business to the
 * collection tapped or takes it out when it is there, and creates a new collection holding it.
 */
public class AddToCollectionPresenter implements AddToCollectionContract.Presenter {

    private final AddToCollectionContract.AddToCollectionView view;
    private final AddToCollectionViewModel viewModel;
    private final HttpClient httpClient;
    private final List<String> collectionsWithBusiness = new ArrayList<>();
    private List<Collection> collections;

    public AddToCollectionPresenter(AddToCollectionContract.AddToCollectionView view,
            AddToCollectionViewModel viewModel, HttpClient httpClient) {
        this.view = view;
        this.viewModel = viewModel;
        this.httpClient = httpClient;
    }

    @Override
    public void initialize() {
        collections = viewModel.getCollections();
    }

    @Override
    public void onViewReady() {
        if (collections != null) {
            showCollections();
        } else {
            loadCollections();
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void onDialogCancelled() {
    }

    @Override
    public String getSource() {
        return viewModel.getSource();
    }

    @Override
    public void onNewCollectionClicked() {
        AppData.logEvent(EventIri.CollectionCreateOpen);
        view.hideDialogContent();
        view.showNewCollectionDialog();
    }

    @Override
    public void onNewCollectionDialogDismissed() {
        view.showDialogContent();
    }

    @Override
    public void onCollectionCreated(String name, boolean isPublic) {
        view.dismissNewCollectionDialog();
        view.showProgress();
        new CollectionCreateRequest(httpClient, name, isPublic, new ResultApiRequest.ResultCallback<Collection>() {
            @Override
            public void onSuccess(ResultApiRequest<Collection> request, Collection collection) {
                AppData.logEvent(EventIri.CollectionSavingModalCollectionCreated);
                collections.add(0, collection);
                saveBusiness(collection, true);
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                view.hideProgress();
                view.showDialogContent();
                view.showSaveFailedToast();
            }
        }).execute();
    }

    @Override
    public void onCollectionSelected(Collection collection) {
        view.showProgress();
        saveBusiness(collection, !collectionsWithBusiness.contains(collection.getId()));
    }

    @Override
    public void onRetry() {
        loadCollections();
    }

    private void loadCollections() {
        view.showLoading();
        new UserCollectionsListRequest(httpClient, new ResultApiRequest.ResultCallback<List<Collection>>() {
            @Override
            public void onSuccess(ResultApiRequest<List<Collection>> request, List<Collection> result) {
                collections = result;
                view.hideLoading();
                showCollections();
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                view.showError(ErrorType.getTypeFromException(e));
            }
        }).execute();
    }

    private void showCollections() {
        String businessId = viewModel.getCollectionItem().getBusiness().getId();
        collectionsWithBusiness.clear();
        for (Collection collection : collections) {
            List<String> items = collection.getCollectionItems();
            if (items != null && items.contains(businessId)) {
                collectionsWithBusiness.add(collection.getId());
            }
        }
        view.setCollectionsViewAdded(collectionsWithBusiness);
        view.showCollections(collections);
        view.showContent();
    }

    /** Adds the business to the collection (add) or takes it out, then closes the dialog. */
    private void saveBusiness(final Collection collection, final boolean add) {
        String businessId = viewModel.getCollectionItem().getBusiness().getId();
        new CollectionItemRequest(httpClient, collection.getId(), businessId, add,
                new ResultlessApiRequest.ResultlessCallback() {
                    @Override
                    public void onSuccess(ResultlessApiRequest request) {
                        view.hideProgress();
                        if (add) {
                            collectionsWithBusiness.add(collection.getId());
                            AppData.logEvent(EventIri.CollectionSavingModalBusinessAdded);
                            view.notifyAddedToCollection(collection);
                        } else {
                            collectionsWithBusiness.remove(collection.getId());
                            AppData.logEvent(EventIri.CollectionSavingModalBusinessRemoved);
                            view.notifyRemovedFromCollection(collection);
                        }
                        view.closeDialog();
                    }

                    @Override
                    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                        view.hideProgress();
                        view.showDialogContent();
                        view.showSaveFailedToast();
                    }
                }).execute();
    }
}
