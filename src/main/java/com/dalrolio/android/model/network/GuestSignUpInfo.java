/*
 * Guest sign-up details (first name, last name, email, phone and password) that can be rebuilt
 * from a Parcel or from JSON. The constructors only pass through to _GuestSignUpInfo.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class GuestSignUpInfo extends _GuestSignUpInfo {
	/**
	 * The no-argument constructor gives fromParcel and fromJson an empty object, which
	 * readFromParcel or parseJson then fills in.
	 */
	public static final JsonParser.DualCreator<GuestSignUpInfo> CREATOR = new JsonParser.DualCreator<GuestSignUpInfo>() {
		@Override
		public GuestSignUpInfo createFromParcel(Parcel parcel) {
			return fromParcel(parcel);
		}

		@Override
		public GuestSignUpInfo[] newArray(int i) {
			return arrayOf(i);
		}

		@Override
		public GuestSignUpInfo parse(JSONObject object) throws JSONException {
			return fromJson(object);
		}

		public GuestSignUpInfo[] arrayOf(int i) {
			return new GuestSignUpInfo[i];
		}

		public GuestSignUpInfo fromParcel(Parcel src) {
			GuestSignUpInfo object = new GuestSignUpInfo();
			object.readFromParcel(src);
			return object;
		}

		public GuestSignUpInfo fromJson(JSONObject in) throws JSONException {
			GuestSignUpInfo object = new GuestSignUpInfo();
			object.parseJson(in);
			return object;
		}
	};

	public GuestSignUpInfo() {
		super();
	}

	/**
	 * Arguments go to the superclass in the same order they are received.
	 */
	public GuestSignUpInfo(String firstName, String lastName, String email, String phone, String password) {
		super(firstName, lastName, email, phone, password);
	}
}
