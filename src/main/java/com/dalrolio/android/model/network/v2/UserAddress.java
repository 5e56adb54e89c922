/*
 * Provides the CREATOR for the inherited user address model. createFromParcel and parse each
 * return a new instance filled by the matching inherited reader, and newArray allocates an array
 * of the requested size with every element null.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAddress extends _UserAddress {

    public static final JsonParser.DualCreator<UserAddress> CREATOR = new JsonParser.DualCreator<UserAddress>() {

        @Override
        public UserAddress createFromParcel(Parcel source) {
            UserAddress object = new UserAddress();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public UserAddress parse(JSONObject source) throws JSONException {
            UserAddress object = new UserAddress();
            object.readFromJson(source);
            return object;
        }

        @Override
        public UserAddress[] newArray(int size) {
            return new UserAddress[size];
        }
    };

}
