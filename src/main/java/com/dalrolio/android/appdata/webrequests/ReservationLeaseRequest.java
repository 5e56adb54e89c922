package com.dalrolio.android.appdata.webrequests;

import android.util.Pair;

import com.dalrolio.android.model.network.Reservation;
import com.dalrolio.android.serializable.ReservationLeaseResponse;

import java.util.concurrent.TimeUnit;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one of the times a reservation search found for the user while they confirm it. The API
 * answers the held reservation and the token that books it; the callback gets both.
 */
public class ReservationLeaseRequest extends ApiRequest<Void, Void, Pair<String, String>> {

    public interface Callback extends RequestCallback {
        void onSuccess(Reservation lockedReservation, String token);
    }

    private final Reservation mReservation;
    private Reservation mLockedReservation;

    public ReservationLeaseRequest(HttpClient client, Reservation reservation, Callback callback) {
        super(RequestType.POST, "reservation/lease", client, callback);
        setSecure(true);
        mReservation = reservation;
        addPostParam("business_id", reservation.getBusinessId());
        addPostParam("query_id", reservation.getQueryId());
        addPostParam("timestamp", TimeUnit.MILLISECONDS.toSeconds(reservation.getDatestamp().getTime()));
        addPostParam("size", reservation.getPartySize());
    }

    /** The business and the token of the held reservation. */
    @Override
    public Pair<String, String> process(JSONObject object) throws YelpException, JSONException {
        Reservation held = ReservationLeaseResponse.CREATOR.parse(object).getReservation();
        mLockedReservation = held != null ? held : mReservation;
        return new Pair<String, String>(mLockedReservation.getBusinessId(), object.getString("token"));
    }

    @Override
    protected void onSuccess(Pair<String, String> result) {
        Callback callback = getCallback();
        if (callback != null) {
            callback.onSuccess(mLockedReservation, result.second);
        }
    }
}
