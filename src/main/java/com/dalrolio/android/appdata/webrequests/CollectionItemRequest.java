package com.dalrolio.android.appdata.webrequests;

import org.apache.http.client.HttpClient;

/**
 * Saves a business to a collection, or takes it out of it.
 */
public class CollectionItemRequest extends ResultlessApiRequest {

    public CollectionItemRequest(HttpClient client, String collectionId, String businessId, boolean add,
            ResultlessCallback callback) {
        super(add ? "collection/business/add" : "collection/business/remove", client, callback);
        setSecure(true);
        addPostParam("collection_id", collectionId);
        addPostParam("business_id", businessId);
    }
}
