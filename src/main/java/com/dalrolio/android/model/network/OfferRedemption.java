/*
 * Wraps a redeemed offer whose JSON gives its lifetime in seconds, turning it at parse time into a
 * deadline on the elapsedRealtime clock that both getters return; createFromParcel does not
 * recompute it.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.SystemClock;

import com.dalrolio.android.serializable.JsonParcelCreator;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferRedemption extends _OfferRedemption {
    public static final JsonParcelCreator<OfferRedemption> CREATOR = new JsonParcelCreator<OfferRedemption>() {
        @Override
        public OfferRedemption createFromParcel(Parcel source) {
            OfferRedemption modelObject = new OfferRedemption();
            modelObject.readFromParcel(source);
            return modelObject;
        }

        @Override
        public OfferRedemption parse(JSONObject json) throws JSONException {
            OfferRedemption modelObject = new OfferRedemption();
            modelObject.readFromJson(json);
            return modelObject;
        }

        @Override
        public OfferRedemption[] newArray(int size) {
            return new OfferRedemption[size];
        }
    };

    @Override
    public void readFromJson(JSONObject json) throws JSONException {
        // The superclass must run first because it fills expiresInSeconds; for example, parsing at
        // elapsedRealtime 5,000 ms with 60 seconds gives 65,000.
        super.readFromJson(json);
        // Turn the relative expiry in seconds into an elapsedRealtime timestamp.
        expirationRealtime = SystemClock.elapsedRealtime() + expiresInSeconds * 1000;
    }

    /**
     * Returns the stored deadline, the same value getSystemClockExpiration gives.
     */
    @Override
    public long getExpirationRealtime() {
        return expirationRealtime;
    }

    /** When the redeemed offer runs out, on the {@link SystemClock#elapsedRealtime()} clock. */
    public long getSystemClockExpiration() {
        return expirationRealtime;
    }
}
