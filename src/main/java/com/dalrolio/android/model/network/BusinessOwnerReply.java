/*
 * Holds a business owner's reply, with its fields in the generated superclass. It adds a CREATOR
 * that restores an instance from JSON or a Parcel by filling a new empty object.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONObject;

public class BusinessOwnerReply extends _BusinessOwnerReply {

    /**
     * Uses the implicit public no-argument constructor, then the superclass read methods fill the
     * fields.
     */
    public static final JsonParser.DualCreator<BusinessOwnerReply> CREATOR = new JsonParser.DualCreator<BusinessOwnerReply>() {
        @Override
        public BusinessOwnerReply parse(JSONObject in) throws org.json.JSONException {
            BusinessOwnerReply object = new BusinessOwnerReply();
            object.readFromJson(in);
            return object;
        }

        @Override
        public BusinessOwnerReply createFromParcel(Parcel in) {
            BusinessOwnerReply object = new BusinessOwnerReply();
            object.readFromParcel(in);
            return object;
        }

        @Override
        public BusinessOwnerReply[] newArray(int size) {
            return new BusinessOwnerReply[size];
        }

    };

}
