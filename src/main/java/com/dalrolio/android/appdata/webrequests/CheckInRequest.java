/*
 * Checks into a business with an optional tip, passing MEDIUM accuracy, MINUTE recentness and
 * miles to the location-aware base request. A successful response is parsed into a check-in,
 * stored on the request and passed to checkInSucceeded.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.LocationService;
import com.dalrolio.android.model.network.YelpCheckIn;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CheckIn handles checking into a business at a location.
 */
public class CheckInRequest extends ApiLocationRequest<String, Void, YelpCheckIn> {

	public static abstract class Callback extends LocationRequestCallback {
		public abstract void checkInSucceeded(YelpCheckIn checkIn);
	}

	private YelpCheckIn mCheckIn;

	public CheckInRequest(String businessId, String tipText, Callback callback) {
		super(RequestType.POST, "check_in", AppData.instance().getHttpClient(), LocationService.Accuracies.MEDIUM, LocationService.Recentness.MINUTE, callback, LocationService.AccuracyUnit.MILES);

		addPostParam("business_id", businessId);
		// A null tip leaves the quicktip parameter out entirely.
		if (tipText != null) {
			addPostParam("quicktip", tipText);
		}
	}

	/**
	 * Accepts only this class's Callback type, which matches the cast in onSuccess.
	 */
	public void setCallback(Callback callback) {
		super.setCallback(callback);
	}

	@Override
	protected void onSuccess(YelpCheckIn checkIn) {
		// The check-in is stored before notifying, so getCheckIn already returns it inside
		// checkInSucceeded; with no callback set, notification is simply skipped.
		mCheckIn = checkIn;
		Callback cb = (Callback) getCallback();
		if (cb != null) {
			cb.checkInSucceeded(checkIn);
		}
	}

	public YelpCheckIn getCheckIn() {
		return mCheckIn;
	}

	@Override
	public YelpCheckIn process(JSONObject obj) throws JSONException {
		return YelpCheckIn.CREATOR.parse(obj.getJSONObject("check_in"));
	}
}
