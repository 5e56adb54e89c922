package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A custom placement the customer gave for a fulfillment.
 */
public class CustomPlacement extends _CustomPlacement {

    public static final JsonParser.DualCreator<CustomPlacement> CREATOR = new JsonParser.DualCreator<CustomPlacement>() {
        @Override
        public CustomPlacement createFromParcel(Parcel source) {
            CustomPlacement object = new CustomPlacement();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public CustomPlacement[] newArray(int size) {
            return new CustomPlacement[size];
        }

        @Override
        public CustomPlacement parse(JSONObject obj) throws JSONException {
            CustomPlacement object = new CustomPlacement();
            object.readFromJson(obj);
            return object;
        }
    };

}
