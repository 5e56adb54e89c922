/*
 * Loads a page of tips from user/quicktips, sized by limit and starting at offset, and parses the
 * quicktips array into QuickTip objects.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.serializable.QuickTip;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.List;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class ListUserTipsRequest extends ResultApiRequest<List<QuickTip>> {

	public ListUserTipsRequest(HttpClient httpClient, ResultCallback<List<QuickTip>> resultCallback, int limit, int offset) {
		super(ApiRequest.RequestType.GET, "user/quicktips", httpClient, resultCallback);
		// Both values are sent as given, with no range check here.
		addUrlParam("offset", offset);
		addUrlParam("limit", limit);
	}

	@Override
	public List<QuickTip> process(JSONObject jsonObj) throws YelpException, JSONException {
		// A reply without a quicktips array throws JSONException.
		return JsonUtil.parseJsonList(jsonObj.getJSONArray("quicktips"), QuickTip.CREATOR);
	}

}
