/*
 * Gives MessageTheBusiness a CREATOR that builds instances either from a JSON object through
 * populateFromJson or from a Parcel through readFromParcel, both inherited from
 * _MessageTheBusiness.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageTheBusiness extends _MessageTheBusiness {
    /**
     * Each factory method fills a new empty instance in place; newArray only allocates an array
     * whose slots are all null.
     */
    public final static JsonParser.DualCreator<MessageTheBusiness> CREATOR = new JsonParser.DualCreator<MessageTheBusiness>() {

        @Override
        public MessageTheBusiness[] newArray(int size) {
            return new MessageTheBusiness[size];
        }

        @Override
        public MessageTheBusiness createFromParcel(Parcel in) {
            MessageTheBusiness mtb = new MessageTheBusiness();
            mtb.readFromParcel(in);
            return mtb;
        }

        @Override
        public MessageTheBusiness parse(JSONObject in) throws JSONException {
            MessageTheBusiness mtb = new MessageTheBusiness();
            mtb.populateFromJson(in);
            return mtb;
        }
    };
}
