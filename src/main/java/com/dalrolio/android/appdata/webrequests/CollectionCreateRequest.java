package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.model.network.Collection;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates a collection of the signed-in user with the name given, public or private; the answer
 * is the new collection.
 */
public class CollectionCreateRequest extends ResultApiRequest<Collection> {

    public CollectionCreateRequest(HttpClient client, String name, boolean isPublic,
            ResultCallback<Collection> callback) {
        super(RequestType.POST, "collection/create", client, callback);
        setSecure(true);
        addPostParam("name", name);
        addPostParam("is_public", isPublic);
    }

    @Override
    public Collection process(JSONObject data) throws YelpException, JSONException {
        return Collection.CREATOR.parse(data.getJSONObject("collection"));
    }
}
