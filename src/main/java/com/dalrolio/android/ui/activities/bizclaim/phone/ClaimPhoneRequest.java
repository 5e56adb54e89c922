package com.dalrolio.android.ui.activities.bizclaim.phone;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;

import org.json.JSONObject;

/**
 * The business phone steps' request: {@code GET business/claim/phone} asks the business's name and
 * phone, {@code POST business/claim/phone} sends the number typed (the path is the app's guess); the
 * answer is passed on as it came.
 */
class ClaimPhoneRequest extends ApiRequest<Void, Void, JSONObject> {

    ClaimPhoneRequest(RequestType type, String bizId, String phone, Callback<JSONObject> callback) {
        super(type, "business/claim/phone", AppData.instance().getHttpClient(), callback);
        setSecure(true);
        addParam("business_id", bizId);
        if (phone != null) {
            addParam("phone", phone);
        }
    }

    @Override
    public JSONObject process(JSONObject object) {
        return object;
    }
}
