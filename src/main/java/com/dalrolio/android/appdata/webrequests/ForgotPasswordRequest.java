/*
 * Requests a password email for an address with a secure POST and returns the email field of the
 * response.
 */
package com.dalrolio.android.appdata.webrequests;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordRequest extends ResultApiRequest<String> {
    public ForgotPasswordRequest(HttpClient httpClient, ResultCallback<String> cb, String email) {
        super(RequestType.POST, "account/send_password_email_secure", httpClient,
                cb);
        setSecure(true);
        addPostParam("email", email);
    }

    @Override
    public String process(JSONObject d) throws YelpException, JSONException {
    	// isNull is true for a missing key or a JSON null, so either case yields null instead of
    	// an exception.
    	return d.isNull("email")? null: d.getString("email");
    }
}
