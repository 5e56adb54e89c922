package com.dalrolio.android.ui.activities.bookmarks.deeplink;

import android.os.Bundle;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.SingleCollectionRequest;
import com.dalrolio.android.appdata.webrequests.ResultApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.model.network.CollectionKey;

import org.apache.http.client.HttpClient;

/**
 * Loads the linked collection and opens its details; a group invitation opens them with the
 * group invite as its source. A collection the server no longer has leaves a message without a
 * retry; other failures offer one.
 */
public class CollectionDeeplinkPresenter implements CollectionDeeplinkContract.CollectionDeeplinkPresenter {
    static final String SOURCE_GROUP_INVITE = "group_invite";

    private final CollectionDeeplinkContract.CollectionDeeplinkView view;
    private final CollectionKey key;
    private final HttpClient httpClient;

    public CollectionDeeplinkPresenter(CollectionDeeplinkContract.CollectionDeeplinkView view, CollectionKey key,
            HttpClient httpClient) {
        this.view = view;
        this.key = key;
        this.httpClient = httpClient;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void start() {
        new SingleCollectionRequest(httpClient, key.getCollectionId(), new ResultApiRequest.ResultCallback<Collection>() {
            @Override
            public void onSuccess(ResultApiRequest<Collection> request, Collection collection) {
                if (key.isGroupCollection()) {
                    view.openCollectionWithSource(collection, SOURCE_GROUP_INVITE);
                } else {
                    view.openCollection(collection);
                }
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                if (e.getErrorCode() == YelpException.ERROR_SERVER_RESOURCE_NOT_FOUND) {
                    view.showMessage(R.string.collection_link_not_found);
                    view.hideAction();
                } else {
                    view.showMessage(R.string.collection_link_error);
                }
            }
        }).execute();
    }

    @Override
    public void onActionClicked() {
        start();
    }
}
