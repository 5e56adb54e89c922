/*
 * Deletes a tip by id with a secure POST and tells a TipDeletedCallback once it succeeds; the
 * response body is not read.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.services.HttpRequestWrapped;

import org.apache.http.client.HttpClient;
import org.json.JSONObject;

public class DeleteTipRequest extends ApiRequest<String, Void, Void> {

	public static interface TipDeletedCallback extends RequestCallback {
		public void onTipDeleted();
	}
	
	public DeleteTipRequest(String tipId, TipDeletedCallback callback, HttpClient client) {
		super(RequestType.POST, "quicktips/delete", client, callback);
		setSecure(true);
		addPostParam("quicktip_id", tipId);
	}
	
	public DeleteTipRequest(String tipId, TipDeletedCallback callback) {
		// Uses the shared HTTP client when the caller supplies none.
		this(tipId, callback, HttpRequestWrapped.getSharedHttpClient());
	}
	
	@Override
	protected void onSuccess(Void v) {
		// A null callback is allowed and simply skipped.
		TipDeletedCallback callback = (TipDeletedCallback)getCallback();
		if (callback != null)
			callback.onTipDeleted();
	}

	@Override
	public Void process(JSONObject d) throws YelpException {
		return null;
	}
}
