/*
 * Gives the generated _AlertsResponse a creator, so responses can be built from a parsed JSON
 * object or rebuilt from a Parcel.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertsResponse extends _AlertsResponse {

    /**
     * Each path makes a new instance and fills it through the inherited read method; newArray only
     * allocates and leaves every slot null.
     */
    public static final JsonParser.DualCreator<AlertsResponse> CREATOR = new JsonParser.DualCreator<AlertsResponse>() {
        @Override
        public AlertsResponse[] newArray(int size) {
            return new AlertsResponse[size];
        }

        @Override
        public AlertsResponse createFromParcel(Parcel in) {
            AlertsResponse alertsResponse = new AlertsResponse();
            alertsResponse.readFromParcel(in);
            return alertsResponse;
        }

        @Override
        public AlertsResponse parse(JSONObject jsonObject) throws JSONException {
            AlertsResponse alertsResponse = new AlertsResponse();
            alertsResponse.readFromJson(jsonObject);
            return alertsResponse;
        }
    };
}
