package com.dalrolio.android.guide;

import android.location.Location;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.guide.network.DiscoverComponent;
import com.dalrolio.android.services.HttpRequestWrapped;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The city guide (the discover answer, as the business-list map of a guide's item also reads it)
 * of a city named by the user, or else of the place the device is at; a category narrows it. The answer holds the guide's title, its header (the city's picture), its
 * items and the cities that have a guide.
 */
public class CityGuideRequest extends ApiRequest<Void, Void, CityGuideRequest.Result> {

    public CityGuideRequest(String cityName, Location location, String category, Callback<Result> callback) {
        super(RequestType.GET, "discover", HttpRequestWrapped.getSharedHttpClient(), callback);
        if (cityName != null) {
            addUrlParam("location", cityName);
        } else if (location != null) {
            addUrlParam("latitude", location.getLatitude());
            addUrlParam("longitude", location.getLongitude());
        }
        if (category != null) {
            addUrlParam("category", category);
        }
        addUrlParam("component_types", DiscoverComponent.Type.getCSVString(
                Arrays.asList(DiscoverComponent.Type.DISCOVER_MANAGER, DiscoverComponent.Type.CITY_IMAGE)));
    }

    @Override
    public Result process(JSONObject data) throws YelpException, JSONException {
        Result result = new Result();
        result.title = data.isNull("title") ? null : data.optString("title");
        if (!data.isNull("header")) {
            result.header = DiscoverComponent.CREATOR.parse(data.getJSONObject("header"));
        }
        JSONArray components = data.optJSONArray("components");
        for (int i = 0; components != null && i < components.length(); i++) {
            result.components.add(DiscoverComponent.CREATOR.parse(components.getJSONObject(i)));
        }
        JSONArray cities = data.optJSONArray("cities");
        for (int i = 0; cities != null && i < cities.length(); i++) {
            result.cities.add(cities.getString(i));
        }
        return result;
    }

    /** A city's guide, with the cities that have one. */
    public static class Result {
        public String title;
        public DiscoverComponent header;
        public final List<DiscoverComponent> components = new ArrayList<>();
        public final List<String> cities = new ArrayList<>();
    }
}
