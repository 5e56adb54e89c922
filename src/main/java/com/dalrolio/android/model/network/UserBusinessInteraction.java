/*
 * Exposes a CREATOR that builds user-business interaction objects from JSON or from a parcel: each
 * path creates an empty instance and lets the superclass read methods fill it.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class UserBusinessInteraction extends _UserBusinessInteraction {

    public static final JsonParser.DualCreator<UserBusinessInteraction> CREATOR = new JsonParser.DualCreator<UserBusinessInteraction>() {
        @Override
        public UserBusinessInteraction parse(JSONObject jsonObj) throws JSONException {
            UserBusinessInteraction obj = new UserBusinessInteraction();
            obj.readFromJson(jsonObj);
            return obj;
        }

        @Override
        public UserBusinessInteraction createFromParcel(Parcel in) {
            UserBusinessInteraction obj = new UserBusinessInteraction();
            obj.readFromParcel(in);
            return obj;
        }

        @Override
        public UserBusinessInteraction[] newArray(int size) {
            // Returns an array of the requested size in which every slot is null.
            return new UserBusinessInteraction[size];
        }
    };

}
