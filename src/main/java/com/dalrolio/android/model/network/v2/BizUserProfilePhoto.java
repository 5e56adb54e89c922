/*
 * Model object with no members of its own beyond CREATOR, which restores it from a Parcel or
 * parses it from JSON by filling a fresh instance with the inherited readers.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class BizUserProfilePhoto extends _BizUserProfilePhoto {

    public static final JsonParser.DualCreator<BizUserProfilePhoto> CREATOR = new JsonParser.DualCreator<BizUserProfilePhoto>() {

        @Override
        public BizUserProfilePhoto[] newArray(int size) {
            return new BizUserProfilePhoto[size];
        }

        @Override
        public BizUserProfilePhoto createFromParcel(Parcel parcel) {
            BizUserProfilePhoto object = new BizUserProfilePhoto();
            object.readFromParcel(parcel);
            return object;
        }

        // Any JSONException from readFromJson propagates to the caller, so no partly filled object
        // is returned.
        @Override
        public BizUserProfilePhoto parse(JSONObject json) throws JSONException {
            BizUserProfilePhoto object = new BizUserProfilePhoto();
            object.readFromJson(json);
            return object;
        }
    };
}
