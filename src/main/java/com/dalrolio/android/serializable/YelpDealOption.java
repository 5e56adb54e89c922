package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One of the options a deal is sold in.
 */
public class YelpDealOption extends _YelpDealOption {

    public static final JsonParser.DualCreator<YelpDealOption> CREATOR = new JsonParser.DualCreator<YelpDealOption>() {
        @Override
        public YelpDealOption[] newArray(int size) {
            return new YelpDealOption[size];
        }

        @Override
        public YelpDealOption createFromParcel(Parcel source) {
            YelpDealOption object = new YelpDealOption();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public YelpDealOption parse(JSONObject json) throws JSONException {
            YelpDealOption object = new YelpDealOption();
            object.readFromJson(json);
            return object;
        }
    };
}
