package com.dalrolio.android.ui.activities.feed.unconfirmedvisit;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Confirms an unconfirmed visit at a business, or dismisses it when the user was at none.
 */
public class UnconfirmedVisitUpdateRequest extends ApiRequest<Void, Void, Void> {

    public UnconfirmedVisitUpdateRequest(String visitId, String businessId, ApiRequest.Callback<Void> callback) {
        super(ApiRequest.RequestType.POST, businessId == null ? "visits/unconfirmed/dismiss" : "visits/unconfirmed/confirm",
                AppData.instance().getHttpClient(), callback);
        addPostParam("unconfirmed_visit_id", visitId);
        if (businessId != null) {
            addPostParam("business_id", businessId);
        }
    }

    @Override
    public Void process(JSONObject object) throws YelpException, JSONException {
        return null;
    }
}
