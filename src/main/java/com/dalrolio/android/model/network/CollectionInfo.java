package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a list of a collection's businesses shows about one entry.
 */
public class CollectionInfo extends _CollectionInfo {

    public static final JsonParser.DualCreator<CollectionInfo> CREATOR = new JsonParser.DualCreator<CollectionInfo>() {
        @Override
        public CollectionInfo parse(JSONObject in) throws JSONException {
            CollectionInfo out = new CollectionInfo();
            out.readFromJson(in);
            return out;
        }

        @Override
        public CollectionInfo createFromParcel(Parcel in) {
            CollectionInfo out = new CollectionInfo();
            out.readFromParcel(in);
            return out;
        }

        @Override
        public CollectionInfo[] newArray(int size) {
            return new CollectionInfo[size];
        }
    };

    public void setNote(String note) {
        mNote = note;
    }
}
