/*
 * A comment on a check-in that can be built from JSON or from a Parcel through its DualCreator
 * CREATOR. Each path starts from an empty instance that the inherited readFromJson or
 * readFromParcel then fills.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Comment on a check-in
 */
public class Comment extends _Comment {

    public static final JsonParser.DualCreator<Comment> CREATOR = new JsonParser.DualCreator<Comment>() {
        @Override
        public Comment parse(JSONObject json) throws JSONException {
            Comment comment = new Comment();
            // A JSONException thrown here passes straight out of parse, so no instance is
            // returned.
            comment.readFromJson(json);
            return comment;
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }

        @Override
        public Comment createFromParcel(Parcel source) {
            Comment comment = new Comment();
            comment.readFromParcel(source);
            return comment;
        }
    };

}
