package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class UserBusinessInteraction extends _UserBusinessInteraction {
    /**
     * Android finds this field by name when unmarshalling. Both factories build an empty instance
     * and let the inherited reader populate it, so a JSONException from readFromJson reaches the
     * caller of parse.
     */
    public static final JsonParser.DualCreator<UserBusinessInteraction> CREATOR = new JsonParser.DualCreator<UserBusinessInteraction>() {
        @Override
        public UserBusinessInteraction[] newArray(int size) {
            // Only allocates the array; its elements stay null until the caller fills them.
            return new UserBusinessInteraction[size];
        }

        @Override
        public UserBusinessInteraction createFromParcel(Parcel in) {
            UserBusinessInteraction interaction = new UserBusinessInteraction();
            interaction.readFromParcel(in);
            return interaction;
        }

        @Override
        public UserBusinessInteraction parse(JSONObject obj) throws JSONException {
            UserBusinessInteraction interaction = new UserBusinessInteraction();
            interaction.readFromJson(obj);
            return interaction;
        }
    };
}
