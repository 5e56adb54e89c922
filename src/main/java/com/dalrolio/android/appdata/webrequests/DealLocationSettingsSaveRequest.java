/*
 * Posts the account's chosen deal location ids as one comma-joined parameter, so ["a", "b"] is
 * sent as "a,b".
 */
package com.dalrolio.android.appdata.webrequests;

import android.text.TextUtils;

import java.util.List;

import org.apache.http.client.HttpClient;

public class DealLocationSettingsSaveRequest extends ResultlessApiRequest {

	public DealLocationSettingsSaveRequest(List<String> dealLocationIds,HttpClient httpClient,ResultlessCallback cb) {
		super("/account/deals/locations/save", httpClient, cb);
		assert dealLocationIds != null;
		// An empty list adds no deal_location_ids parameter at all.
		if(!dealLocationIds.isEmpty()) {
			addPostParam("deal_location_ids", TextUtils.join(",", dealLocationIds));
		}
		
	}

}
