package com.dalrolio.android.ui.activities.platform.postorder.orderdetails;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.ordering.app.OrderDetails;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A placed order's details by its id. Its path and fields are the app's own choice: no caller
 * names them.
 */
public class OrderDetailsRequest extends ApiRequest<Void, Void, OrderDetails> {

    public OrderDetailsRequest(HttpClient client, String orderId, Callback<OrderDetails> callback) {
        super(RequestType.GET, "ordering/order_details", client, callback);
        addUrlParam("order_id", orderId);
    }

    @Override
    public OrderDetails process(JSONObject object) throws YelpException, JSONException {
        return OrderDetails.fromJson(object.getJSONObject("order"));
    }
}
