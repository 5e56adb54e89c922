/*
 * Data object for a call to action that can be rebuilt either from an Android Parcel or from a
 * parsed JSON object, with its fields and readers inherited from the parent class.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class CallToAction extends _CallToAction {

    /**
     * Each factory path starts from the implicit no-argument constructor and lets the inherited
     * reader fill it.
     */
    public static final JsonParser.DualCreator<CallToAction> CREATOR = new JsonParser.DualCreator<CallToAction>() {

        @Override
        public CallToAction createFromParcel(Parcel parcel) {
            CallToAction obj = new CallToAction();
            obj.readFromParcel(parcel);
            return obj;
        }

        @Override
        public CallToAction[] newArray(int size) {
            return new CallToAction[size];
        }

        @Override
        public CallToAction parse(JSONObject dict) throws JSONException {
            CallToAction obj = new CallToAction();
            obj.parseFromJson(dict);
            return obj;
        }
    };
}
