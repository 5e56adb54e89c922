/*
 * Redeems one offer by sending its id in a secure POST to the check-in offer endpoint, using the
 * shared HTTP client from AppData, and turns the response into an Offer for the callback.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.Offer;

import org.json.JSONException;
import org.json.JSONObject;

public class RedeemOfferRequest extends ApiRequest<Void, Void, Offer> {
    public RedeemOfferRequest(String offerId, ApiRequest.Callback<Offer> callback) {
        super(ApiRequest.RequestType.POST, "check_ins/offer/redeem", AppData.instance().getHttpClient(),
                callback);
        setSecure(true);
        addPostParam("offer_id", offerId);
    }

    @Override
    public Offer process(JSONObject object) throws YelpException, JSONException {
        // The offer is read from the object nested under Offer.JSON_KEY, and getJSONObject throws
        // JSONException if that key is absent.
        return Offer.CREATOR.parse(object.getJSONObject(Offer.JSON_KEY));
    }
}
