/*
 * Holds the primary status sent in a request to make a rewards card primary, and rebuilds it from
 * API JSON or from a parcel through CREATOR. Both paths start from the private no-argument
 * constructor and then assign status directly. Callers use the public constructor instead, which
 * passes the status to the base class.
 */
package com.dalrolio.android.model.rewards.network.v2;

import android.os.Parcel;

import com.dalrolio.android.rewards.PrimaryCardRequestListener;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class MakeRewardsCardPrimaryRequest extends PrimaryStatusRequestBase implements PrimaryCardRequestListener {
    public static final JsonParser.DualCreator<MakeRewardsCardPrimaryRequest> CREATOR = new JsonParser.DualCreator<MakeRewardsCardPrimaryRequest>() {

        @Override
        public MakeRewardsCardPrimaryRequest parse(JSONObject jSONObject) throws JSONException {
            MakeRewardsCardPrimaryRequest makeRewardsCardPrimaryRequest = new MakeRewardsCardPrimaryRequest();
            if (!jSONObject.isNull("primary_status")) {
                // Any string other than "primary" maps to null, so status is null for an unknown
                // value as well as for a missing or null key.
                makeRewardsCardPrimaryRequest.status = PrimaryStatus.fromApiString(jSONObject.optString("primary_status"));
            }
            return makeRewardsCardPrimaryRequest;
        }

        @Override
        public MakeRewardsCardPrimaryRequest createFromParcel(Parcel parcel) {
            MakeRewardsCardPrimaryRequest makeRewardsCardPrimaryRequest = new MakeRewardsCardPrimaryRequest();
            // Status is the only value in the parcel, and it is stored as a serializable enum.
            makeRewardsCardPrimaryRequest.status = (PrimaryStatus) parcel.readSerializable();
            return makeRewardsCardPrimaryRequest;
        }

        @Override
        public MakeRewardsCardPrimaryRequest[] newArray(int size) {
            return new MakeRewardsCardPrimaryRequest[size];
        }
    };

    public MakeRewardsCardPrimaryRequest(PrimaryStatus status) {
        super(status);
    }

    /**
     * Only CREATOR uses this constructor, and it assigns status right after construction.
     */
    private MakeRewardsCardPrimaryRequest() {}

    /**
     * An enum representing the possible primary status values of a card.
     */
    public static enum PrimaryStatus {
        PRIMARY("primary");

        public String apiString;

        private PrimaryStatus(String apiString) {
            this.apiString = apiString;
        }

        /**
         * This is a case-sensitive match on apiString, and PRIMARY is the only constant, so only
         * the exact string "primary" returns a value.
         */
        public static PrimaryStatus fromApiString(String value) {
            for (PrimaryStatus status : PrimaryStatus.values()) {
                if (status.apiString.equals(value)) {
                    return status;
                }
            }
            return null;
        }
    }
}
