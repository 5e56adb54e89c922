package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.model.network.Reservation;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Books a held reservation with the token its lease gave; the API answers the reservation made,
 * with its confirmation number.
 */
public class ReservationConfirmRequest extends ApiRequest<Void, Void, Reservation> {

    public ReservationConfirmRequest(HttpClient client, Reservation reservation, String token,
            Callback<Reservation> callback) {
        super(RequestType.POST, "reservation/confirm", client, callback);
        setSecure(true);
        addPostParam("business_id", reservation.getBusinessId());
        addPostParam("token", token);
    }

    @Override
    public Reservation process(JSONObject object) throws YelpException, JSONException {
        return Reservation.CREATOR.parse(object.getJSONObject("reservation"));
    }
}
