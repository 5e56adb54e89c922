/*
 * Builds a service offerings response from a Parcel or from JSON through CREATOR. Besides the
 * inherited fields, it keeps a message-the-business header and a claimable flag. Only readFromJson
 * sets these two fields, so an instance rebuilt from a Parcel holds a null header and false.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceOfferingResponse extends _ServiceOfferingResponse {

    public static final JsonParser.DualCreator<ServiceOfferingResponse> CREATOR = new JsonParser.DualCreator<ServiceOfferingResponse>() {

        @Override
        public ServiceOfferingResponse createFromParcel(Parcel source) {
            ServiceOfferingResponse object = new ServiceOfferingResponse();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public ServiceOfferingResponse parse(JSONObject source) throws JSONException {
            ServiceOfferingResponse object = new ServiceOfferingResponse();
            object.readFromJson(source);
            return object;
        }

        @Override
        public ServiceOfferingResponse[] newArray(int size) {
            return new ServiceOfferingResponse[size];
        }
    };

    /** The header inviting the user to message the business; null when it takes no messages. Not parcelled. */
    private transient com.dalrolio.android.model.network.MessageTheBusinessHeader mMessageTheBusinessHeader;
    /** Whether the business may still be claimed by its owner. Not parcelled. */
    private transient boolean mIsClaimable;

    @Override
    public void readFromJson(JSONObject json) throws JSONException {
        // The superclass parse runs first. If it throws JSONException, the two extra fields are
        // left unset.
        super.readFromJson(json);
        // optJSONObject gives null when the key is absent or its value is not an object. That null
        // is kept as "no header" and is never passed to the parser.
        JSONObject header = json.optJSONObject("message_the_business_header");
        mMessageTheBusinessHeader = header == null ? null
                : com.dalrolio.android.model.network.MessageTheBusinessHeader.parse(header);
        // optBoolean falls back to false when the key is missing or its value can't be read as a
        // boolean.
        mIsClaimable = json.optBoolean("is_claimable");
    }

    public com.dalrolio.android.model.network.MessageTheBusinessHeader getMessageTheBusinessHeader() {
        return mMessageTheBusinessHeader;
    }

    public boolean isClaimable() {
        return mIsClaimable;
    }

    @Override
    public List<ServiceOffering> getServiceOfferings() {
        return super.getServiceOfferings();
    }

    @Override
    public long getTimestamp() {
        return super.getTimestamp();
    }

}
