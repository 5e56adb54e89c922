/*
 * Represents a business owner's reply, built either from a JSON object or from a Parcel through
 * CREATOR.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessOwnerReply extends _BusinessOwnerReply {

    /**
     * Each path fills a new empty instance, so no state is shared between parsed objects. A
     * JSONException from readFromJson is passed on.
     */
    public static final JsonParser.DualCreator<BusinessOwnerReply> CREATOR = new JsonParser.DualCreator<BusinessOwnerReply>() {

        @Override
        public BusinessOwnerReply parse(JSONObject in) throws JSONException {
            BusinessOwnerReply out = new BusinessOwnerReply();
            out.readFromJson(in);
            return out;
        }

        @Override
        public BusinessOwnerReply createFromParcel(Parcel in) {
            BusinessOwnerReply out = new BusinessOwnerReply();
            out.readFromParcel(in);
            return out;
        }

        @Override
        public BusinessOwnerReply[] newArray(int size) {
            return new BusinessOwnerReply[size];
        }
    };
}
