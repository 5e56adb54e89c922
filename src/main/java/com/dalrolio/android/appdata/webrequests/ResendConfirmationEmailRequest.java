/*
 * Asks the server to resend the account confirmation email in a secure POST, and returns the email
 * address named in the response, or null when there is none.
 */
package com.dalrolio.android.appdata.webrequests;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class ResendConfirmationEmailRequest extends ResultApiRequest<String> {

    public ResendConfirmationEmailRequest(HttpClient httpClient, ResultCallback<String> callback) {
        super(ApiRequest.RequestType.POST, "account/resend_email_confirmation", httpClient, callback);
        setSecure(true);
    }

    @Override
    public String process(JSONObject fullJson) throws YelpException, JSONException {
        String email = null;
        // isNull is true both for a missing key and for a JSON null, so either case returns null.
        if (!fullJson.isNull("email")) {
            email = fullJson.optString("email");
        }
        return email;
    }

    @Override
    protected void processErrorMessage(JSONObject root, JSONObject error) throws ApiException {
        // Errors with code 402 are dropped here instead of being passed to the base handling;
        // optInt reads a missing code as 0, so such errors still go to super.
        if (error.optInt("code") != 402) {
            super.processErrorMessage(root, error);
        }
    }
}
