/*
 * Provides TalkMessage's CREATOR, which parses a JSON object or reads a Parcel into a freshly
 * constructed instance. The field mapping is done by the inherited read methods.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class TalkMessage extends _TalkMessage {

    public static final JsonParser.DualCreator<TalkMessage> CREATOR = new JsonParser.DualCreator<TalkMessage>() {

        @Override
        public TalkMessage parse(JSONObject obj) throws JSONException {
            TalkMessage object = new TalkMessage();
            object.readFromJson(obj);
            return object;
        }


        @Override
        public TalkMessage createFromParcel(Parcel source) {
            // Parcel fields must be read in the same order the parent class writes them.
            TalkMessage object = new TalkMessage();
            object.readFromParcel(source);
            return object;
        }


        @Override
        public TalkMessage[] newArray(int size) {
            return new TalkMessage[size];
        }
    };
}
