package com.dalrolio.android.orderhistory;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.datastore.FoodOrderHistoryDataStore;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The signed-in user's past food orders. Its path and fields are the app's own choice: no caller
 * names them.
 */
public class OrderHistoryRequest extends ApiRequest<Void, Void, List<FoodOrderHistoryDataStore.Order>> {

    public OrderHistoryRequest(HttpClient client, Callback<List<FoodOrderHistoryDataStore.Order>> callback) {
        super(RequestType.GET, "ordering/order_history", client, callback);
    }

    @Override
    public List<FoodOrderHistoryDataStore.Order> process(JSONObject object) throws YelpException, JSONException {
        return FoodOrderHistoryDataStore.Order.listFromJson(object.getJSONArray("orders"));
    }
}
