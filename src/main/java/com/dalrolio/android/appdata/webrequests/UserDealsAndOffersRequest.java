/*
 * Fetches the user's deals and check-in offers with a GET to /user/offers over a secure
 * connection, parsing both arrays from one response. process packs them into a Pair, which
 * onSuccess unpacks into the two lists the Callback receives with the request.
 */
package com.dalrolio.android.appdata.webrequests;

import android.util.Pair;

import com.dalrolio.android.serializable.Offer;
import com.dalrolio.android.serializable.YelpDeal;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class UserDealsAndOffersRequest extends ApiRequest<Void, Void, Pair<ArrayList<YelpDeal>, ArrayList<Offer>>> {

    public interface Callback extends RequestCallback {
        public void onSuccess(UserDealsAndOffersRequest request, ArrayList<YelpDeal> deals, ArrayList<Offer> offers);
    }


    public UserDealsAndOffersRequest(HttpClient httpClient, Callback callback) {
        super(RequestType.GET, "/user/offers", httpClient, callback);
        setSecure(true);
    }


    @Override
    protected void onSuccess(Pair<ArrayList<YelpDeal>, ArrayList<Offer>> result) {
        Callback callback = (Callback) getCallback();
        if (callback != null) {
            // result.first holds the deals and result.second the offers, matching the order
            // Pair.create gets in process.
            callback.onSuccess(this, result.first, result.second);
        }
    }


    @Override
    public Pair<ArrayList<YelpDeal>, ArrayList<Offer>> process(JSONObject userJson) throws YelpException, JSONException {
        // Both arrays must be present: getJSONArray throws JSONException if deals or
        // check_in_offers is missing, so neither list is returned on its own.
        ArrayList<YelpDeal> deals = JsonUtil.parseJsonList(userJson.getJSONArray("deals"), YelpDeal.CREATOR);
        ArrayList<Offer> offers = JsonUtil.parseJsonList(userJson.getJSONArray("check_in_offers"), Offer.CREATOR);
        return Pair.create(deals, offers);
    }
}
