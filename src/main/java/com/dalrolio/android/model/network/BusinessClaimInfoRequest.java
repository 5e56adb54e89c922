/*
 * Request body built from a BizClaimState and sent as JSON through the JsonWritable interface; it
 * can also travel in a Parcel or be rebuilt from JSON by CREATOR. Both constructors pass seven
 * values to the base in a fixed order: business id, phone number, claim id, then tracking source,
 * medium, campaign and content.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.appdata.webrequests.v2.JsonWritable;
import com.dalrolio.android.model.app.BizClaimState;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessClaimInfoRequest extends _BusinessClaimInfoRequest implements JsonWritable {
    /**
     * Builds an empty instance through the public no-argument constructor and then overwrites its
     * fields with the inherited load methods.
     */
    public static final JsonParser.DualCreator<BusinessClaimInfoRequest> CREATOR = new JsonParser.DualCreator<BusinessClaimInfoRequest>() {
        @Override
        public BusinessClaimInfoRequest createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public BusinessClaimInfoRequest[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public BusinessClaimInfoRequest parse(JSONObject in) throws JSONException {
            return parseJson(in);
        }

        public BusinessClaimInfoRequest parseJson(JSONObject in) throws JSONException {
            BusinessClaimInfoRequest out = new BusinessClaimInfoRequest();
            out.loadFromJson(in);
            return out;
        }

        public BusinessClaimInfoRequest readFromParcel(android.os.Parcel in) {
            BusinessClaimInfoRequest out = new BusinessClaimInfoRequest();
            out.loadFromParcel(in);
            return out;
        }

        public BusinessClaimInfoRequest[] createArray(int size) {
            return new BusinessClaimInfoRequest[size];
        }
    };

    /**
     * Starts with an empty phone number and null for the other six values, matching what the
     * state-based constructor yields when the phone is missing.
     */
    public BusinessClaimInfoRequest() {
        super(null, "", null, null, null, null, null);
    }

    public BusinessClaimInfoRequest(BizClaimState state) {
        // A null phone number from the state becomes "", so this body's phone value is never null;
        // the business id, claim id and four tracking values pass through unchanged, null or not.
        super(state.getBusinessId(), state.getPhoneNumber() == null ? "" : state.getPhoneNumber(), state.getClaimId(), state.getTrackingSource(), state.getTrackingMedium(), state.getTrackingCampaign(), state.getTrackingContent());
    }
}
