package com.dalrolio.android.requests;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.waitlist.WaitlistInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks for a business's waitlist: the wait, the largest party it takes, and the guest's details on
 * file.
 */
public class WaitlistInfoRequest extends ApiRequest<Void, Void, WaitlistInfo> {

    public WaitlistInfoRequest(String businessId, Callback<WaitlistInfo> callback) {
        super(RequestType.GET, "waitlist/get_in_line_info", AppData.instance().getHttpClient(), callback);
        addUrlParam("business_id", businessId);
    }

    @Override
    public WaitlistInfo process(JSONObject object) throws YelpException, JSONException {
        return WaitlistInfo.parse(object);
    }
}
