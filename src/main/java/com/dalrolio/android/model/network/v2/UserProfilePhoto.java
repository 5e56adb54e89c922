/*
 * Adds the CREATOR that rebuilds this photo model from a Parcel or from a JSONObject.
 * createFromParcel and parse each create a new instance and hand it to the inherited reader, so
 * all field handling lives in the superclass.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The photo that is displayed in the user's profile.
 */
public class UserProfilePhoto extends _UserProfilePhoto {

    public static final JsonParser.DualCreator<UserProfilePhoto> CREATOR = new JsonParser.DualCreator<UserProfilePhoto>() {

        @Override
        public UserProfilePhoto createFromParcel(Parcel source) {
            UserProfilePhoto object = new UserProfilePhoto();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public UserProfilePhoto parse(JSONObject source) throws JSONException {
            UserProfilePhoto object = new UserProfilePhoto();
            object.readFromJson(source);
            return object;
        }

        @Override
        public UserProfilePhoto[] newArray(int size) {
            return new UserProfilePhoto[size];
        }
    };

}
