package com.dalrolio.android.apirequests;

import com.facebook.AccessToken;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Connects the signed-in account to the Facebook account the app holds a token of
 * (account/facebook/connect with the token, its expiry and permissions); whether the account was
 * just made from it goes along.
 */
public class FacebookConnectRequest extends ApiRequest<Void, Void, Void> {

    public FacebookConnectRequest(boolean newAccount, RequestCallback callback) {
        super(RequestType.POST, "account/facebook/connect", AppData.instance().getHttpClient(), callback);
        setSecure(true);
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token != null) {
            addPostParam("fb_access_token", token.getToken());
            addPostParam("fb_expiry", token.getExpires().getTime() / 1000);
            addPostParam("fb_permissions", android.text.TextUtils.join(",", token.getPermissions()));
        }
        addPostParam("new_account", newAccount ? 1 : 0);
    }

    /** Sends the request. */
    public void send() {
        execute();
    }

    @Override
    public Void process(JSONObject object) throws YelpException, JSONException {
        return null;
    }
}
