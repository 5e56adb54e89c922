package com.dalrolio.android.appdata.webrequests.v2;

import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A means of writing a type as a JSONObject.
 */
public interface JsonWritable extends Parcelable {
    /**
     * Implementers must also be Parcelable, so one type can go both to JSON and into a Parcel.
     */
    public JSONObject toJsonObject() throws JSONException;
}
