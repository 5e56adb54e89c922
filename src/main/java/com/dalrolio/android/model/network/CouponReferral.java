/*
 * A coupon referral model built from JSON or from a Parcel through CREATOR. Each path makes an
 * empty instance and fills it with the inherited readFromJson or readFromParcel.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON model representation of a coupon referral
 */
public class CouponReferral extends _CouponReferral {

	public static final JsonParser.DualCreator<CouponReferral> CREATOR = new JsonParser.DualCreator<CouponReferral>() {

		@Override
		public CouponReferral[] newArray(int size) {
			return new CouponReferral[size];
		}

		@Override
		public CouponReferral parse(JSONObject json) throws JSONException {
			CouponReferral referral = new CouponReferral();
			// A JSONException thrown here passes out of parse, so no instance is returned.
			referral.readFromJson(json);
			return referral;
		}

		@Override
		public CouponReferral createFromParcel(Parcel in) {
			CouponReferral referral = new CouponReferral();
			referral.readFromParcel(in);
			return referral;
		}
	};

}
