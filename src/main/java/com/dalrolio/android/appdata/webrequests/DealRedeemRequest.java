/*
 * Posts a deal purchase id to the redeem endpoint; the callback learns only success or failure.
 */
package com.dalrolio.android.appdata.webrequests;

import org.apache.http.client.HttpClient;

public class DealRedeemRequest extends ResultlessApiRequest {

	public DealRedeemRequest(String purchaseId, HttpClient httpClient, ResultlessCallback cb) {
		super("deal/redeem", httpClient, cb);
		addPostParam("deal_purchase_id", purchaseId);
	}
}
