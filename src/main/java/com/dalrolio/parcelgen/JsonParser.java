package com.dalrolio.parcelgen;

import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a model from the JSON the API sends. Most models come from a JSON object; a parser whose
 * {@link #getElementType()} is {@link #ELEMENT_ARRAY} reads each model from a JSON array instead.
 */
public abstract class JsonParser<T> {

    /** The model is read from a JSON object. */
    public static final int ELEMENT_OBJECT = 1;
    /** The model is read from a JSON array. */
    public static final int ELEMENT_ARRAY = 2;

    /**
     * Which JSON value one model is read from: {@link #ELEMENT_OBJECT} or {@link #ELEMENT_ARRAY}.
     */
    public int getElementType() {
        return ELEMENT_OBJECT;
    }

    public T parse(JSONObject obj) throws JSONException {
        throw new JSONException(getClass().getName() + " does not read a JSON object");
    }

    public T parse(JSONArray array) throws JSONException {
        throw new JSONException(getClass().getName() + " does not read a JSON array");
    }

    /**
     * One creator that builds a model both from a Parcel and from JSON.
     */
    public abstract static class DualCreator<T> extends JsonParser<T> implements Parcelable.Creator<T> {
    }
}
