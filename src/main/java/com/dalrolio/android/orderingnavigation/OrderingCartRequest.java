package com.dalrolio.android.orderingnavigation;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.app.PlatformCartResponse;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The business's cart on its native platform: what the order holds (its message) and the cart's
 * id the order is placed from. Its path and fields are the app's own choice: no caller names them.
 */
public class OrderingCartRequest extends ApiRequest<Void, Void, PlatformCartResponse> {

    public OrderingCartRequest(HttpClient client, String businessId, String platformId, String cartId,
            Callback<PlatformCartResponse> callback) {
        super(RequestType.GET, "ordering/cart", client, callback);
        addUrlParam("business_id", businessId);
        addUrlParam("platform_id", platformId);
        if (cartId != null) {
            addUrlParam("cart_id", cartId);
        }
    }

    @Override
    public PlatformCartResponse process(JSONObject object) throws YelpException, JSONException {
        PlatformCartResponse cart = new PlatformCartResponse();
        cart.readFromJson(object);
        return cart;
    }
}
