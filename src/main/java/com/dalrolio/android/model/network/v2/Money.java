/*
 * Model object whose only constructor is private, so outside code gets instances through CREATOR,
 * which fills an empty one from a Parcel or JSON.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class Money extends _Money {

    public static final JsonParser.DualCreator<Money> CREATOR = new JsonParser.DualCreator<Money>() {

        @Override
        public Money[] newArray(int size) {
            return new Money[size];
        }

        @Override
        public Money createFromParcel(Parcel parcel) {
            // Works because the private constructor is visible inside the class body.
            Money object = new Money();
            object.readFromParcel(parcel);
            return object;
        }

        @Override
        public Money parse(JSONObject json) throws JSONException {
            Money object = new Money();
            object.readFromJson(json);
            return object;
        }
    };

    // Constructor

    private Money() {

    }

}
