package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.model.network.Collection;
import com.dalrolio.parcelgen.JsonUtil;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The signed-in user's own collections, in the order the API lists them.
 */
public class UserCollectionsListRequest extends ResultApiRequest<List<Collection>> {

    public UserCollectionsListRequest(HttpClient client, ResultCallback<List<Collection>> callback) {
        super(RequestType.GET, "collections/user", client, callback);
        setSecure(true);
    }

    @Override
    public List<Collection> process(JSONObject data) throws YelpException, JSONException {
        return JsonUtil.parseJsonList(data.optJSONArray("collections"), Collection.CREATOR);
    }
}
