/*
 * Rebuilds a MessagingComposerServiceOffering from a Parcel or a JSONObject. The CREATOR's
 * interface methods forward to typed helpers, which construct an empty instance with the implicit
 * no-argument constructor and then call the inherited readFromParcel or readFromJson on it.
 */
package com.dalrolio.android.model.network.v1;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagingComposerServiceOffering extends _MessagingComposerServiceOffering {

    public static final JsonParser.DualCreator<MessagingComposerServiceOffering> CREATOR = new JsonParser.DualCreator<MessagingComposerServiceOffering>() {
        @Override
        public MessagingComposerServiceOffering createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }
        @Override
        public MessagingComposerServiceOffering[] newArray(int size) {
            return newTypedArray(size);
        }
        @Override
        public MessagingComposerServiceOffering parse(JSONObject json) throws JSONException {
            return fromJson(json);
        }
        // newArray returns this typed array so that Android can hold unparcelled elements of the
        // right class, and its slots start as null.
        public MessagingComposerServiceOffering[] newTypedArray(int size) {
            return new MessagingComposerServiceOffering[size];
        }
        public MessagingComposerServiceOffering fromParcel(Parcel source) {
            MessagingComposerServiceOffering object = new MessagingComposerServiceOffering();
            object.readFromParcel(source);
            return object;
        }
        // A JSONException raised while reading escapes to the caller instead of yielding a partial
        // object.
        public MessagingComposerServiceOffering fromJson(JSONObject json) throws JSONException {
            MessagingComposerServiceOffering object = new MessagingComposerServiceOffering();
            object.readFromJson(json);
            return object;
        }

    };

}
