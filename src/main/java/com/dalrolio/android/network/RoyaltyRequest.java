package com.dalrolio.android.network;

import com.dalrolio.android.apirequests.LocationApiRequest;
import com.dalrolio.android.appdata.LocationService.Accuracies;
import com.dalrolio.android.appdata.LocationService.AccuracyUnit;
import com.dalrolio.android.appdata.LocationService.Recentness;
import com.dalrolio.android.model.network.RoyaltyGroup;
import com.dalrolio.android.network.core.callbacks.ResponseListener;
import com.dalrolio.android.networking.HttpVerb;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests the royalty (top users) of the place around the device, grouped by rank, with a
 * location fix of medium accuracy no older than an hour.
 */
public class RoyaltyRequest extends LocationApiRequest {

    public RoyaltyRequest(ResponseListener<ArrayList<RoyaltyGroup>> listener) {
        super(HttpVerb.GET, "check_in/royalty", Accuracies.MEDIUM_KM, Recentness.HOUR, AccuracyUnit.MILES, listener);
    }

    @Override
    public boolean requiresAuthentication() {
        return false;
    }

    @Override
    public Object parseResponse(JSONObject response) throws JSONException {
        return JsonUtil.parseJsonList(response.getJSONArray("royalty"), RoyaltyGroup.CREATOR);
    }

    public void fetch() {
        start();
    }
}
