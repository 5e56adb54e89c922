/*
 * Fetches a page of a user's friends with a GET to user/friends over a secure connection and
 * parses the friends array into User objects for a UserFriendsRequestCallback.
 */
package com.dalrolio.android.appdata.webrequests;

import android.text.TextUtils;

import com.dalrolio.android.model.network.User;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;

import org.apache.http.client.HttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserFriendsRequest extends ApiRequest<Void, Void, ArrayList<User>> {
	public static interface UserFriendsRequestCallback extends RequestCallback {
		public void onSuccess(UserFriendsRequest request, ArrayList<User> friendList);
	}

	/**
	 * The callback must be a UserFriendsRequestCallback or null, since onSuccess casts it to that
	 * type.
	 */
	public UserFriendsRequest(String user_id, HttpClient httpClient, RequestCallback callback, int offset, int limit) {
		super(RequestType.GET, "user/friends", httpClient, callback);
		setSecure(true);

        // With a null or empty id no user_id param is sent, only offset and limit.
        if (!TextUtils.isEmpty(user_id)) {
	        addUrlParam("user_id", user_id);
        }

		addUrlParam("offset", offset);
		addUrlParam("limit", limit);
	}

	@Override
	protected void onSuccess(ArrayList<User> result) {
		UserFriendsRequestCallback callback = (UserFriendsRequestCallback) getCallback();
		if (callback != null) {
			callback.onSuccess(this, result);
		}
	}

	@Override
	public ArrayList<User> process(JSONObject json) throws YelpException, JSONException {
		// A missing friends array throws JSONException instead of giving an empty list.
		JSONArray friendsArray = json.getJSONArray("friends");
		return JsonUtil.parseJsonList(friendsArray, User.CREATOR);
	}
}
