package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.serializable.Tip;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.List;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class ListUserTipsRequest extends ResultApiRequest<List<Tip>> {

	public ListUserTipsRequest(HttpClient httpClient, ResultCallback<List<Tip>> resultCallback, int limit, int offset) {
		super(ApiRequest.RequestType.GET, "user/quicktips", httpClient, resultCallback);
		addUrlParam("offset", offset);
		addUrlParam("limit", limit);
	}

	@Override
	public List<Tip> process(JSONObject jsonObj) throws YelpException, JSONException {
		return JsonUtil.parseJsonList(jsonObj.getJSONArray("quicktips"), Tip.CREATOR);
	}

}
