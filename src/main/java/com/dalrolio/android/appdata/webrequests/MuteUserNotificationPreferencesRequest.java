/*
 * Sends a secure POST to "account/user/save" that turns the given user's notification alerts off
 * (toSilence true) or on. Once the server accepts it, the local User is updated to match and then
 * passed to the UserRequest.Callback.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.model.network.User;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class MuteUserNotificationPreferencesRequest extends ApiRequest<Void, Void, Void> {
    private User mUser;
    private boolean mToSilence;

    public MuteUserNotificationPreferencesRequest(HttpClient client, UserRequest.Callback callback, User current_user, boolean toSilence) {
        super(RequestType.POST, "account/user/save", client, callback);
        setSecure(true);
        addPostParam("user_id", current_user.getId());
        addPostParam("alert", !toSilence);
        this.mUser = current_user;
        this.mToSilence = toSilence;
    }

    protected void onSuccess(Void result) {
        // The local flag changes only here, after success, so a failed request leaves the User
        // unchanged.
        this.mUser.setSendingNotifications(!this.mToSilence);
        UserRequest.Callback callback = (UserRequest.Callback) getCallback();
        if (callback != null) {
            callback.onSuccess(this.mUser);
        }
    }

    public Void process(JSONObject obj) throws YelpException, JSONException {
        return null;
    }
}
