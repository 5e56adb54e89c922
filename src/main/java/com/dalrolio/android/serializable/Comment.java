/*
 * A single comment record that can be rebuilt from an Android Parcel or from a JSON object, with
 * its fields and readers inherited from the parent.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class Comment extends _Comment {

    /**
     * Both paths make an empty instance and let the inherited reader fill it.
     */
    public static final JsonParser.DualCreator<Comment> CREATOR = new JsonParser.DualCreator<Comment>() {

        @Override
        public Comment createFromParcel(Parcel parcel) {
            Comment obj = new Comment();
            obj.readFromParcel(parcel);
            return obj;
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }

        @Override
        public Comment parse(JSONObject dict) throws JSONException {
            Comment obj = new Comment();
            obj.parseFromJson(dict);
            return obj;
        }
    };
}
