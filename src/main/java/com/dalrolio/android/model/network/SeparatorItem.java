package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One item shown inside a search separator.
 */
public class SeparatorItem extends _SeparatorItem {

    public static final JsonParser.DualCreator<SeparatorItem> CREATOR = new JsonParser.DualCreator<SeparatorItem>() {
        @Override
        public SeparatorItem parse(JSONObject in) throws JSONException {
            SeparatorItem out = new SeparatorItem();
            out.readFromJson(in);
            return out;
        }

        @Override
        public SeparatorItem createFromParcel(Parcel in) {
            SeparatorItem out = new SeparatorItem();
            out.readFromParcel(in);
            return out;
        }

        @Override
        public SeparatorItem[] newArray(int size) {
            return new SeparatorItem[size];
        }
    };
}
