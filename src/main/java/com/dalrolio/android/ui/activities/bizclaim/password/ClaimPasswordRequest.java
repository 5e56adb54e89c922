package com.dalrolio.android.ui.activities.bizclaim.password;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;

import org.json.JSONObject;

/**
 * Changes the password of the business account that claims [businessId]
 * ({@code POST business/claim/password}, the app's guess of the path; the fields of
 * {@code apis/bizapp}'s {@code BizUserAccountPasswordUpdateData}).
 */
public class ClaimPasswordRequest extends ApiRequest<Void, Void, JSONObject> {

    public ClaimPasswordRequest(String businessId, String oldPassword, String newPassword, String confirmation,
            Callback<JSONObject> callback) {
        super(RequestType.POST, "business/claim/password", AppData.instance().getHttpClient(), callback);
        setSecure(true);
        addPostParam("business_id", businessId);
        addPostParam("old_password", oldPassword);
        addPostParam("new_password", newPassword);
        addPostParam("new_password_confirmation", confirmation);
    }

    @Override
    public JSONObject process(JSONObject object) {
        return object;
    }
}
