/*
 * Sends an e-mail address and password in a secure POST to account/login, parses the reply into a
 * session, and passes the session with the request itself to a Callback. The request keeps the
 * credentials it was built with, so the callback can read them back through getEmail and
 * getPassword. The constructor is protected, so only this package or subclasses create it.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.DeviceInfo;
import com.dalrolio.android.serializable.YelpJsonUtil;
import com.dalrolio.android.serializable.YelpSession;
import com.dalrolio.android.services.Base64Coder;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class handles requests to login to yelp.
 */
public class LoginRequest extends ApiRequest<Void, Void, YelpSession> {

	private String mEmail;
	private String mPassword;
	
	protected LoginRequest(String email,
            String password,
            String android_id,
			HttpClient httpClient,
			Callback callback) {
		super(RequestType.POST, "account/login", httpClient, callback);
		setSecure(true);
		mEmail = email;
		mPassword = password;
		addPostParam("email", email);
		addPostParam("password", password);
		// Only when DeviceInfo.versionIsBelow(8) holds is the Android id also sent,
		// Base64-encoded, as device_token.
		if (DeviceInfo.versionIsBelow(8)) {
			addPostParam("device_token", Base64Coder.encodeString(android_id));
		}
	}

    @Override
    protected void onSuccess(YelpSession result) {
        Callback callback = (Callback) getCallback();
        if (callback != null) {
            callback.onSuccess(this, result);
        }
    }

	@Override
	public YelpSession process(JSONObject jsonObject) throws YelpException, JSONException {
		// Any exception from constructYelpLogin propagates out of process unchanged.
		YelpSession yelpSession = YelpJsonUtil.constructYelpLogin(jsonObject);
		return (yelpSession);
	}

	public String getEmail() {
		return mEmail;
	}

	public String getPassword() {
		return mPassword;
	}
	
    public static interface Callback extends RequestCallback {
        public void onSuccess(LoginRequest request, YelpSession yelpSession);
    }

}
