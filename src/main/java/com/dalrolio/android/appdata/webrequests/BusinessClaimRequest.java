package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.v2.JsonWritable;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A step of a business claim: POSTs the step's body as JSON to the claim endpoint at the given
 * path; the result is the API's answer.
 */
public class BusinessClaimRequest extends ApiRequest<Void, Void, JSONObject> {

    private final JsonWritable mBody;

    public BusinessClaimRequest(String path, JsonWritable body, Callback<JSONObject> callback) {
        super(RequestType.POST, path, AppData.instance().getHttpClient(), callback);
        mBody = body;
        setSecure(true);
    }

    @Override
    protected HttpEntity getPostEntity() throws YelpException {
        try {
            StringEntity entity = new StringEntity(mBody.toJsonObject().toString(), "UTF-8");
            entity.setContentType("application/json");
            return entity;
        } catch (JSONException e) {
            throw new YelpException(e, YelpException.ERROR_UNKNOWN);
        }
    }

    @Override
    public JSONObject process(JSONObject object) {
        return object;
    }
}
