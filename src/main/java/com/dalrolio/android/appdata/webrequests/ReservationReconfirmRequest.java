package com.dalrolio.android.appdata.webrequests;

import org.apache.http.client.HttpClient;

/**
 * Tells the reservation service the guest still comes to a reservation, named by its id and the
 * confirmation number the reconfirmation link carries.
 */
public class ReservationReconfirmRequest extends ResultlessApiRequest {

    public ReservationReconfirmRequest(HttpClient client, String reservationId, String confirmationNumber,
            ResultlessCallback callback) {
        super("reservation/reconfirm", client, callback);
        setSecure(true);
        addPostParam("reservation_id", reservationId);
        addPostParam("confirmation_number", confirmationNumber);
    }
}
