/*
 * Holds guest sign-up data (first and last name, email, password, zip), built directly or rebuilt
 * from a Parcel or JSON through CREATOR.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class GuestSignUpInfo extends _GuestSignUpInfo{
	public static final JsonParser.DualCreator<GuestSignUpInfo> CREATOR = new JsonParser.DualCreator<GuestSignUpInfo>() {
		@Override
        public GuestSignUpInfo[] newArray(int size) {
			return new GuestSignUpInfo[size];
		}

		@Override
        public GuestSignUpInfo createFromParcel(Parcel in) {
			GuestSignUpInfo result = new GuestSignUpInfo();
			result.readFromParcel(in);
			return result;
		}

		@Override
        public GuestSignUpInfo parse(JSONObject json) throws JSONException {
			GuestSignUpInfo result = new GuestSignUpInfo();
			result.readFromJson(json);
			return result;
		}
	};

	/**
	 * The empty constructor is what CREATOR calls before readFromParcel or readFromJson fills the
	 * fields.
	 */
	public GuestSignUpInfo() {
	}

	public GuestSignUpInfo(String firstName, String lastName, String email, String password, String zip) {
		super(firstName, lastName, email, password, zip);
	}
}
