/*
 * Posts a set of e-mail addresses to user/friend_finder and turns the reply into a list of users
 * plus a count of ignored entries. The constructor fills the POST parameters, process parses the
 * JSON body into a Pair, and onSuccess splits that Pair into its two halves for a Callback.
 */
package com.dalrolio.android.appdata.webrequests;

import android.util.Pair;

import com.dalrolio.android.model.network.User;
import com.dalrolio.android.services.HttpRequestWrapped;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendFinderRequest extends
		ApiRequest<Void, Void, Pair<ArrayList<User>, Integer>> {

	public interface Callback extends RequestCallback {

		public void onSuccess(FriendFinderRequest request, ArrayList<User> users,
				int ignoredCount);
	}
	
	public FriendFinderRequest(RequestCallback callback, Iterable<String> mEmails,
			boolean mIgnored) {
		super(ApiRequest.RequestType.POST, "user/friend_finder",
				HttpRequestWrapped.getSharedHttpClient(), callback);
		setSecure(true);
		// A null e-mail collection leaves the emails parameter out, while the ignored flag is
		// always sent.
		if (mEmails != null) {
			addPostParam("emails", mEmails);
		}
		addPostParam("ignored", mIgnored);
	}

	@Override
	protected void onSuccess(Pair<ArrayList<User>, Integer> result) {
		// The constructor accepts any RequestCallback, so a callback that does not implement
		// Callback throws ClassCastException here.
		Callback callback = (Callback) getCallback();
		if (callback != null) {
			callback.onSuccess(this, result.first, result.second);
		}
	}

	@Override
	public Pair<ArrayList<User>, Integer> process(JSONObject jsonObj) throws YelpException,
			JSONException {
		// A reply with no users array throws JSONException, but a missing ignored_count falls back
		// to 0.
		ArrayList<User> parsedFriends = JsonUtil.parseJsonList(jsonObj.getJSONArray("users"), User.CREATOR);
		int ignoreCount = jsonObj.optInt("ignored_count", 0);
		return Pair.create(parsedFriends, ignoreCount);
	}

}
