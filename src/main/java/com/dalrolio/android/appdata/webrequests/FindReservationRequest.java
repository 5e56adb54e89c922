/*
 * Searches a business's open reservation times for a party size at a given moment. The constructor
 * records the party size, the business id and the requested time. process stamps the first two,
 * plus the response's query id, onto every parsed Reservation. onSuccess then returns the
 * requested time alongside the list.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.model.network.Reservation;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class FindReservationRequest extends ApiRequest<Void, Void, ArrayList<Reservation>> {

	public static interface Callback extends RequestCallback {
		public void onSuccess(Date queryTime, ArrayList<Reservation> results);
	}
	
	public FindReservationRequest(HttpClient client, Callback cb, YelpBusiness biz, Calendar calendar, int partySize) {
		super(RequestType.GET, "reservation/search", client, cb);
		setSecure(true);
		
		// The API takes whole seconds, so 1,700,000,000,999 ms truncates to 1,700,000,000 s and
		// the milliseconds are dropped.
		long seconds = TimeUnit.SECONDS.convert(calendar.getTimeInMillis(), TimeUnit.MILLISECONDS);
		addUrlParam("timestamp", seconds);
		addUrlParam("business_id", biz.getId());
		addUrlParam("size", partySize);
		
		mSize = partySize;
		mBizId = biz.getId();
		// The Calendar's time is captured here as a Date, milliseconds included, for the callback.
		mDateNormalized = calendar.getTime();
	}
	
	private int mSize;
	private String mBizId;
	private Date mDateNormalized;
	
	@Override
	protected void onSuccess(ArrayList<Reservation> result) {
		Callback cb = (Callback)getCallback();
		if(cb != null) {
		    cb.onSuccess(mDateNormalized, result);
		}
	}
	
	@Override
	public ArrayList<Reservation> process(JSONObject d) throws YelpException, JSONException {
		String id = d.getString("query_id");
		
		ArrayList<Reservation> reservations = JsonUtil.parseJsonList(d.getJSONArray("times"), Reservation.CREATOR);
		for(Reservation res : reservations){
			res.setQueryId(id);
			res.setPartySize(mSize);
			res.setBusinessId(mBizId);
		}
		
		// Sorts by Reservation's own natural ordering.
		Collections.sort(reservations);
		return reservations;
	}
}
