/*
 * Cancels the reservation at a business by posting only that business's id; a null business throws
 * before anything is sent.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.serializable.YelpBusiness;

import org.apache.http.client.HttpClient;

public class CancelReservationRequest extends ResultlessApiRequest {

	public CancelReservationRequest(HttpClient httpClient, YelpBusiness business, ResultlessCallback callback) {
		super("reservation/cancel", httpClient, callback);

		addPostParam("business_id", business.getId());
	}
}
