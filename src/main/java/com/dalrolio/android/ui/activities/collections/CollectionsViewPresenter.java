package com.dalrolio.android.ui.activities.collections;

import android.content.Context;
import android.os.Bundle;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.CollectionCreateRequest;
import com.dalrolio.android.appdata.webrequests.ResultApiRequest;
import com.dalrolio.android.appdata.webrequests.UserCollectionsListRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.collections.app.CollectionsParams;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.ui.bento.ErrorPanelComponent;
import com.dalrolio.android.ui.bento.LoadingPanelComponent;
import com.dalrolio.android.ui.panels.ErrorPanel;

import org.apache.http.client.HttpClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the signed-in user's collections (collections/user) into a list, opens a tapped one,
 * creates new ones (collection/create) at the top of the list and keeps the list in step with
 * collections deleted or edited elsewhere. A failed first load shows the error panel with a retry,
 * a failed reload or creation a snackbar. Opened for the bookmarks, it goes on to the user's
 * bookmarks collection once loaded.
 */
public class CollectionsViewPresenter implements CollectionsContract.CollectionsPresenter {
    private final CollectionsContract.CollectionsView view;
    private final CollectionsParams params;
    private final Context context;
    private final HttpClient httpClient;
    private final CollectionsListComponent.CollectionClickListener clickListener =
            new CollectionsListComponent.CollectionClickListener() {
                @Override
                public void onCollectionClicked(Collection collection) {
                    view.openCollectionDetails(collection);
                }
            };
    private CollectionsListComponent listComponent;
    private LoadingPanelComponent loadingPanel;
    private ErrorPanelComponent errorPanel;
    private UserCollectionsListRequest request;

    public CollectionsViewPresenter(CollectionsContract.CollectionsView view, CollectionsParams params, Context context,
            HttpClient httpClient) {
        this.view = view;
        this.params = params;
        this.context = context;
        this.httpClient = httpClient;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate() {
        load();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onRefresh() {
        load();
    }

    @Override
    public void onRetry() {
        load();
    }

    @Override
    public CollectionsParams getParams() {
        return params;
    }

    @Override
    public void onParamsChanged() {
        load();
    }

    @Override
    public void onOptionsItemClicked() {
        view.showNewCollectionDialog();
    }

    private void load() {
        if (request != null) {
            request.cancel(true);
        }
        removeErrorPanel();
        if (listComponent == null && loadingPanel == null) {
            loadingPanel = new LoadingPanelComponent();
            view.addPlugin(loadingPanel);
        }
        request = new UserCollectionsListRequest(httpClient, new ResultApiRequest.ResultCallback<List<Collection>>() {
            @Override
            public void onSuccess(ResultApiRequest<List<Collection>> apiRequest, List<Collection> collections) {
                removeLoadingPanel();
                view.hideRefreshing();
                showCollections(collections);
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> apiRequest, YelpException e) {
                removeLoadingPanel();
                view.hideRefreshing();
                if (listComponent == null) {
                    showError(ErrorType.getTypeFromException(e));
                } else {
                    view.showSnackbar(e.getMessage(context));
                }
            }
        });
        request.execute();
    }

    private void showCollections(List<Collection> collections) {
        if (listComponent == null) {
            listComponent = new CollectionsListComponent(collections, clickListener);
            view.addPlugin(listComponent);
        } else {
            listComponent.setCollections(collections);
        }
        if (params.showBookmarks) {
            params.showBookmarks = false;
            for (Collection collection : collections) {
                if (collection.getCollectionKind() == Collection.CollectionKind.MY_BOOKMARKS) {
                    view.openCollectionDetails(collection);
                    break;
                }
            }
        }
    }

    @Override
    public void onCreateCollection(String name, boolean isPublic) {
        new CollectionCreateRequest(httpClient, name, isPublic, new ResultApiRequest.ResultCallback<Collection>() {
            @Override
            public void onSuccess(ResultApiRequest<Collection> apiRequest, Collection collection) {
                List<Collection> collections = new ArrayList<>();
                collections.add(collection);
                if (listComponent != null) {
                    collections.addAll(listComponent.getCollections());
                }
                removeErrorPanel();
                showCollections(collections);
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> apiRequest, YelpException e) {
                view.showSnackbar(e.getMessage(context));
            }
        }).execute();
    }

    @Override
    public void onCollectionDeleted(Collection collection) {
        replace(collection, false);
    }

    @Override
    public void onCollectionEdited(Collection collection) {
        replace(collection, true);
    }

    /** Puts the collection in place of the shown one with its id, or takes that one out. */
    private void replace(Collection collection, boolean keep) {
        if (listComponent == null) {
            return;
        }
        List<Collection> collections = new ArrayList<>();
        for (Collection shown : listComponent.getCollections()) {
            if (shown.getId() != null && shown.getId().equals(collection.getId())) {
                if (keep) {
                    collections.add(collection);
                }
            } else {
                collections.add(shown);
            }
        }
        listComponent.setCollections(collections);
    }

    @Override
    public void showError(ErrorType errorType) {
        removeErrorPanel();
        errorPanel = new ErrorPanelComponent(errorType, new ErrorPanel.ErrorPanelListener() {
            @Override
            public void onRetry() {
                view.retryLoad();
            }
        });
        view.addPlugin(errorPanel);
    }

    @Override
    public void onLocationSettingsResult() {
        load();
    }

    @Override
    public void onLocationPermissionGranted() {
        load();
    }

    @Override
    public void onLocationPermissionDenied() {
        showError(ErrorType.NO_LOCATION_PERMISSION);
    }

    private void removeLoadingPanel() {
        if (loadingPanel != null) {
            view.removePlugin(loadingPanel);
            loadingPanel = null;
        }
    }

    private void removeErrorPanel() {
        if (errorPanel != null) {
            view.removePlugin(errorPanel);
            errorPanel = null;
        }
    }
}
