package com.dalrolio.android.requests;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts the guest in the business's waitlist with their party size and contact details. The answer
 * is the link of the guest's place in line.
 */
public class GetInLineRequest extends ApiRequest<Void, Void, String> {

    public GetInLineRequest(String phone, String firstName, String businessId, String lastName,
            String additionalRequest, int partySize, boolean emailOptIn, String email, Boolean multiLocOptIn) {
        super(RequestType.POST, "waitlist/get_in_line", AppData.instance().getHttpClient(), null);
        addPostParam("business_id", businessId);
        addPostParam("party_size", partySize);
        addPostParam("first_name", firstName);
        addPostParam("last_name", lastName);
        addPostParam("phone_number", phone);
        addPostParam("notes", additionalRequest);
        addPostParam("opt_in", emailOptIn);
        if (email != null) {
            addPostParam("email", email);
        }
        if (multiLocOptIn != null) {
            addPostParam("multi_loc_opt_in", multiLocOptIn);
        }
    }

    @Override
    public String process(JSONObject object) throws YelpException, JSONException {
        return object.getString("place_in_line_url");
    }
}
