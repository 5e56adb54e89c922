/*
 * Models a user profile parsed from Facebook JSON and keeps the location only as a name string.
 * The CREATOR rebuilds the profile from a Parcel or JSON.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.serializable.JsonParcelCreator;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookUser extends _FacebookUser {

    /**
     * The inherited parsing runs first, then location is overwritten. isNull is true both for an
     * absent key and for JSON null, and in either case location keeps whatever the inherited step
     * set. optString gives an empty string when the nested object has no name.
     */
    @Override
    public void populateFromJson(JSONObject source) throws JSONException {
        super.populateFromJson(source);
        // The location arrives as a nested object; only its name is kept.
        if (!source.isNull("location")) {
            location = source.optJSONObject("location").optString("name");
        }
    }

    /** Used to regenerate object instances that have been persisted to a Parcel or JSON. */
    public static final JsonParcelCreator<FacebookUser> CREATOR = new JsonParcelCreator() {

        @Override
        public Object createFromParcel(Parcel source) {
            return fromParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public Object parse(JSONObject json) throws JSONException {
            return fromJson(json);
        }

        public FacebookUser[] createArray(int size) {
            return new FacebookUser[size];
        }

        public FacebookUser fromParcel(Parcel source) {
            FacebookUser instance = new FacebookUser();
            instance.readFromParcel(source);
            return instance;
        }

        public FacebookUser fromJson(JSONObject json) throws JSONException {
            FacebookUser instance = new FacebookUser();
            instance.populateFromJson(json);
            return instance;
        }

    };
}
