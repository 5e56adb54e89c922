/*
 * CREATOR builds this model from a Parcel or a JSONObject by making an empty instance and letting
 * the superclass read methods fill it.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthData extends _HealthData {
	/**
	 * parse does no work beyond readFromJson, so the JSON layout is whatever the superclass
	 * expects.
	 */
	public static final JsonParser.DualCreator<HealthData> CREATOR = new JsonParser.DualCreator<HealthData>() {
		@Override
        public HealthData[] newArray(int size) {
			return new HealthData[size];
		}

		@Override
        public HealthData createFromParcel(Parcel source) {
			HealthData instance = new HealthData();
			instance.readFromParcel(source);
			return instance;
		}

		@Override
        public HealthData parse(JSONObject source) throws JSONException {
			HealthData instance = new HealthData();
			instance.readFromJson(source);
			return instance;
		}
	};
}
