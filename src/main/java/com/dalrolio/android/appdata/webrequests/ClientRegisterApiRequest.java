/*
 * Registers the device over a secure POST with its location when known and a push identifier
 * chosen by platform version, then passes itself to the Callback on success.
 */
package com.dalrolio.android.appdata.webrequests;

import android.location.Location;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.DeviceInfo;
import com.dalrolio.android.services.Base64Coder;
import com.dalrolio.android.services.HttpRequestWrapped;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientRegisterApiRequest extends ApiRequest<String, Void, Void> {
	public interface Callback extends RequestCallback {
		public abstract void complete(ClientRegisterApiRequest request);
	}

	public ClientRegisterApiRequest(Location location, String registrationId, String deviceID, Callback callback) {
		super(RequestType.POST, "client/register", HttpRequestWrapped.getSharedHttpClient(), callback);

		setSecure(true);

		// With no location given, the last known one is used; if that is also null, longitude,
		// latitude and accuracy are all left out.
		if (location == null) {
			location = AppData.instance().getLocationService().getLastLocation();
		}
		
		if (location != null) {
			addPostParam("longitude", location.getLongitude());
			addPostParam("latitude", location.getLatitude());
			addPostParam("accuracy", location.getAccuracy());
		}
		
		// On versions below 8 the device ID is sent Base64-encoded as device_token; otherwise the
		// C2DM registration id is sent instead.
		if (DeviceInfo.versionIsBelow(8)) {
			addPostParam("device_token", Base64Coder.encodeString(deviceID));
		} else {
			addPostParam("c2dm_registration_id", registrationId);
		}
	}
	
	@Override
	protected void onSuccess(Void result) {
		Callback cb = (Callback) getCallback();
		if (cb != null) {
			cb.complete(this);
		}
	}

	@Override
	public Void process(JSONObject object) throws YelpException, JSONException {
		return null;
	}
}
