/*
 * Fetches one page of quick tips from the user/quicktips endpoint, sending limit and offset as URL
 * parameters, and parses the quicktips array into a list.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.serializable.QuickTip;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.List;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class UserQuickTipsRequest extends ResultApiRequest<List<QuickTip>> {
	
	public UserQuickTipsRequest(HttpClient httpClient,ResultCallback<List<QuickTip>> apiCallback,int limit,int offset) {
		super(RequestType.GET, "user/quicktips", httpClient, apiCallback);
		addUrlParam("offset", offset);
		addUrlParam("limit", limit);
	}

	@Override
	public List<QuickTip> process(JSONObject jo) throws YelpException, JSONException {
		// Throws JSONException if the quicktips array is missing.
		return JsonUtil.parseJsonList(jo.getJSONArray("quicktips"), QuickTip.CREATOR);
	}
}
