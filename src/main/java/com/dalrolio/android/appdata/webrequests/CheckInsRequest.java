/*
 * Fetches a page of check-ins starting at a given offset and turns the response into check-in
 * objects. The response's business list is parsed into a map first, and each check-in is then
 * built against that map, so the businesses must be parsed before the check-ins.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.model.network.YelpCheckIn;

import java.util.HashMap;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckInsRequest extends ResultApiRequest<List<YelpCheckIn>> {

    /**
     * Lets a subclass pick the request type and endpoint while still sending the offset as a URL
     * parameter.
     */
    protected CheckInsRequest(RequestType type, String target, HttpClient httpClient, ResultCallback<List<YelpCheckIn>> callback, int offset) {
        super(type, target, httpClient, callback);
        addUrlParam("offset", offset);
    }

    public CheckInsRequest(HttpClient httpClient, ResultCallback<List<YelpCheckIn>> callback, int offset) {
        this(RequestType.GET, "check_ins", httpClient, callback, offset);
    }

    @Override
    public List<YelpCheckIn> process(JSONObject jo) throws YelpException, JSONException {
        JSONArray businessesArray = jo.getJSONArray("businesses");
        HashMap<String, YelpBusiness> businessMap = YelpBusiness.parseBusinessMap(businessesArray, null, com.dalrolio.android.model.enums.BusinessFormatMode.FULL);
        JSONArray checkinsArray = jo.getJSONArray("check_ins");
        List<YelpCheckIn> checkins = YelpCheckIn.checkInsFromJSONArray(checkinsArray, businessMap);
        return checkins;
    }
}
