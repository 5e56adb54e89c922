/*
 * The data for the coupon referrals page, parsed from JSON or from a Parcel through CREATOR. It is
 * saved to a Bundle as a Parcelable under "ReferralsViewModel", and fromBundle reads it back under
 * the same key.
 */
package com.dalrolio.android.model.network;

import android.os.Bundle;
import android.os.Parcel;

import com.dalrolio.android.bundle.BundleSaveable;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model representing the data to be displayed on the coupon referrals page.
 */
public class CouponReferralsViewModel extends _CouponReferralsViewModel implements BundleSaveable {

	@Override
	public void saveToBundle(Bundle bundle) {
		// The key is not the class name, so any other code reading this bundle must use
		// "ReferralsViewModel" as well.
		bundle.putParcelable("ReferralsViewModel", this);
	}

	public static CouponReferralsViewModel fromBundle(Bundle bundle) {
		// Returns null when the bundle holds nothing under this key.
		return bundle.getParcelable("ReferralsViewModel");
	}

	public static final JsonParser.DualCreator<CouponReferralsViewModel> CREATOR = new JsonParser.DualCreator<CouponReferralsViewModel>() {

		@Override
		public CouponReferralsViewModel parse(JSONObject json) throws JSONException {
			CouponReferralsViewModel model = new CouponReferralsViewModel();
			model.readFromJson(json);
			return model;
		}

		@Override
		public CouponReferralsViewModel createFromParcel(Parcel in) {
			CouponReferralsViewModel model = new CouponReferralsViewModel();
			model.readFromParcel(in);
			return model;
		}

		@Override
		public CouponReferralsViewModel[] newArray(int size) {
			return new CouponReferralsViewModel[size];
		}

	};
}
