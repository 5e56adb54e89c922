package com.dalrolio.android.orderingnavigation;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Places the order of a cart on the business's native platform, for pickup at the business or
 * delivery to the customer, now rather than scheduled; the API answers the placed order's id. Its
 * path is the app's own choice; its fields are those of the app's ordering request
 * (business, cart, fulfillment type, whether it is scheduled).
 */
public class PlaceOrderRequest extends ApiRequest<Void, Void, String> {

    public PlaceOrderRequest(HttpClient client, String businessId, String platformId, String cartId,
            String fulfillmentType, String reorderId, Callback<String> callback) {
        super(RequestType.POST, "ordering/order", client, callback);
        setSecure(true);
        addPostParam("business_id", businessId);
        addPostParam("platform_id", platformId);
        if (cartId != null) {
            addPostParam("cart_id", cartId);
        }
        addPostParam("fulfillment_type", fulfillmentType);
        addPostParam("is_scheduled", false);
        if (reorderId != null) {
            addPostParam("reorder_id", reorderId);
        }
    }

    @Override
    public String process(JSONObject object) throws YelpException, JSONException {
        return object.getString("order_id");
    }
}
