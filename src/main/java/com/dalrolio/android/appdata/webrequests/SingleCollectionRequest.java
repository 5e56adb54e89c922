package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.model.network.Collection;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One collection by its id, as a shared link names it; the answer is the collection.
 */
public class SingleCollectionRequest extends ResultApiRequest<Collection> {

    public SingleCollectionRequest(HttpClient client, String collectionId, ResultCallback<Collection> callback) {
        super(RequestType.GET, "collection", client, callback);
        setSecure(true);
        addUrlParam("collection_id", collectionId);
    }

    @Override
    public Collection process(JSONObject data) throws YelpException, JSONException {
        return Collection.CREATOR.parse(data.getJSONObject("collection"));
    }
}
