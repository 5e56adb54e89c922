package com.dalrolio.android.appdata.webrequests;

import android.text.TextUtils;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.YelpBusiness;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the businesses of the given ids (GET business/list, the ids comma-separated), in the order
 * the API sends them.
 */
public class BusinessListRequest extends ApiRequest<Void, Void, List<YelpBusiness>> {

    public BusinessListRequest(String[] businessIds, ApiRequestListener<List<YelpBusiness>> listener) {
        super(RequestType.GET, "business/list", AppData.instance().getHttpClient(), listener);
        addUrlParam("business_ids", TextUtils.join(",", businessIds));
    }

    /** Sends the request; the listener hears its answer. */
    public void executeRequest() {
        execute();
    }

    @Override
    public List<YelpBusiness> process(JSONObject object) throws JSONException {
        JSONArray businesses = object.getJSONArray("businesses");
        List<YelpBusiness> result = new ArrayList<>(businesses.length());
        for (int i = 0; i < businesses.length(); i++) {
            result.add(YelpBusiness.CREATOR.parse(businesses.getJSONObject(i)));
        }
        return result;
    }
}
