/*
 * Holds a call-to-action model, with its fields in the generated superclass. It adds a CREATOR
 * that restores an instance from JSON or a Parcel by filling a new empty object.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONObject;

public class CallToAction extends _CallToAction {

    /**
     * Each factory method uses the implicit public constructor and then the superclass read
     * method.
     */
    public static final JsonParser.DualCreator<CallToAction> CREATOR = new JsonParser.DualCreator<CallToAction>() {
        @Override
        public CallToAction parse(JSONObject in) throws org.json.JSONException {
            CallToAction object = new CallToAction();
            object.readFromJson(in);
            return object;}
        @Override
        public CallToAction createFromParcel(Parcel in) {
                        CallToAction object = new CallToAction();
            object.readFromParcel(in);
                return object;}
        @Override
        public CallToAction[] newArray(int size) {
            return new CallToAction[size]; }};

}
