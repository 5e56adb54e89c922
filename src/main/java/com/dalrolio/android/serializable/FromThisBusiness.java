/*
 * CREATOR builds this model from a Parcel or a JSONObject, each time making an empty instance and
 * letting the superclass readFromParcel or readFromJson fill its fields.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class FromThisBusiness extends _FromThisBusiness {
	/**
	 * newArray only allocates a typed array of nulls for the Parcelable framework.
	 */
	public static final JsonParser.DualCreator<FromThisBusiness> CREATOR = new JsonParser.DualCreator<FromThisBusiness>() {
		@Override
        public FromThisBusiness[] newArray(int size) {
			return new FromThisBusiness[size];
		}

		@Override
        public FromThisBusiness createFromParcel(Parcel in) {
			FromThisBusiness result = new FromThisBusiness();
			result.readFromParcel(in);
			return result;
		}

		@Override
        public FromThisBusiness parse(JSONObject json) throws JSONException {
			FromThisBusiness result = new FromThisBusiness();
			result.readFromJson(json);
			return result;
		}
	};
}
