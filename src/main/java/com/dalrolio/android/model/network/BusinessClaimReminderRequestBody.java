/*
 * Reminder request body built from a BizClaimState and written as JSON through JsonWritable. The
 * base receives seven values in this order: business id, claim id, email, then tracking source,
 * medium, campaign and content; no phone number or token is involved. CREATOR can also rebuild one
 * from a Parcel or a JSONObject.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.appdata.webrequests.v2.JsonWritable;
import com.dalrolio.android.model.app.BizClaimState;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessClaimReminderRequestBody extends _BusinessClaimReminderRequestBody implements JsonWritable {
    /**
     * Uses the private no-argument constructor, reachable here because the creator is nested in
     * the class, and then loads the fields.
     */
    public static final JsonParser.DualCreator<BusinessClaimReminderRequestBody> CREATOR = new JsonParser.DualCreator<BusinessClaimReminderRequestBody>() {
        @Override
        public BusinessClaimReminderRequestBody createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public BusinessClaimReminderRequestBody[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public BusinessClaimReminderRequestBody parse(JSONObject jsonObject) throws JSONException {
            return parseJson(jsonObject);
        }

        public BusinessClaimReminderRequestBody parseJson(JSONObject jsonObject) throws JSONException {
            BusinessClaimReminderRequestBody out = new BusinessClaimReminderRequestBody();
            out.loadFromJson(jsonObject);
            return out;
        }

        public BusinessClaimReminderRequestBody readFromParcel(android.os.Parcel in) {
            BusinessClaimReminderRequestBody out = new BusinessClaimReminderRequestBody();
            out.loadFromParcel(in);
            return out;
        }

        public BusinessClaimReminderRequestBody[] createArray(int size) {
            return new BusinessClaimReminderRequestBody[size];
        }
    };

    /**
     * Copies the values straight from the state without null checks, so any null getter result is
     * stored as null. Reordering the arguments would put values into the wrong base fields,
     * because the base takes them by position.
     */
    public BusinessClaimReminderRequestBody(BizClaimState state) {
        super(state.getBusinessId(), state.getClaimId(), state.getEmail(), state.getTrackingSource(), state.getTrackingMedium(), state.getTrackingCampaign(), state.getTrackingContent());
    }

    /**
     * Only the creator uses this; other callers must supply a BizClaimState.
     */
    private BusinessClaimReminderRequestBody() {}
}
