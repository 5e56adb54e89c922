/*
 * Carries an id and value pair that can be parsed from JSON or a Parcel and written back to JSON
 * by toJson, with setValue changing the value in place.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageAdditionalInfo extends _MessageAdditionalInfo {
    public final static JsonParser.DualCreator<MessageAdditionalInfo> CREATOR = new JsonParser.DualCreator<MessageAdditionalInfo>() {

        @Override
        public MessageAdditionalInfo[] newArray(int size) {
            return new MessageAdditionalInfo[size];
        }

        @Override
        public MessageAdditionalInfo createFromParcel(Parcel in) {
            MessageAdditionalInfo mpi = new MessageAdditionalInfo();
            mpi.readFromParcel(in);
            return mpi;
        }

        @Override
        public MessageAdditionalInfo parse(JSONObject in) throws JSONException {
            MessageAdditionalInfo mpi = new MessageAdditionalInfo();
            mpi.populateFromJson(in);
            return mpi;
        }
    };

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // Null fields are left out; for example id "size" with a null value produces
        // {"id":"size"}.
        if (mId != null) {
            json.put("id", mId);
        }
        if (mValue != null) {
            json.put("value", mValue);
        }
        return json;
    }

    /**
     * toJson reads mValue at call time, so a change made here shows in every later call.
     */
    public void setValue(String value) {
        mValue = value;
    }
}
