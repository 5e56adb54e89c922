/*
 * Builds a user interaction from a Parcel or from JSON through CREATOR, which makes an empty
 * instance and fills it with the inherited readers. The isActive, getId and getType overrides
 * return the superclass values unchanged.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInteraction extends _UserInteraction {

    public static final JsonParser.DualCreator<UserInteraction> CREATOR = new JsonParser.DualCreator<UserInteraction>() {

        @Override
        public UserInteraction createFromParcel(Parcel source) {
            UserInteraction object = new UserInteraction();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public UserInteraction parse(JSONObject source) throws JSONException {
            UserInteraction object = new UserInteraction();
            object.readFromJson(source);
            return object;
        }

        @Override
        public UserInteraction[] newArray(int size) {
            return new UserInteraction[size];
        }
    };

    /**
     * These overrides add no logic of their own, so the values they return are decided entirely by
     * the superclass.
     */
    @Override
    public boolean isActive() {
        return super.isActive();
    }

    @Override
    public String getId() {
        return super.getId();
    }

    @Override
    public String getType() {
        return super.getType();
    }

}
