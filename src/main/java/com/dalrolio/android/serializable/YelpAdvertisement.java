/*
 * Parses or unparcels an advertisement whose fields come from the generated _YelpAdvertisement.
 * Both CREATOR paths make an empty instance and let the parent's reader fill it.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

public class YelpAdvertisement extends _YelpAdvertisement {
	
	public static final JsonParcelCreator<YelpAdvertisement> CREATOR = new JsonParcelCreator<YelpAdvertisement>() {
		@Override
		public YelpAdvertisement[] newArray(int size) {
			return new YelpAdvertisement[size];
		}

		@Override
		public YelpAdvertisement createFromParcel(Parcel source) {
			YelpAdvertisement object = new YelpAdvertisement();
			object.readFromParcel(source);
			return object;
		}

		@Override
		public YelpAdvertisement parse(JSONObject object) throws JSONException {
			YelpAdvertisement newInstance = new YelpAdvertisement();
			newInstance.readFromJson(object);
			return newInstance;
		}
	};
	
	/**
	 * Public constant JSON key for callers; nothing in this class reads it.
	 */
	public static final String jsonKey = "ad";
}
