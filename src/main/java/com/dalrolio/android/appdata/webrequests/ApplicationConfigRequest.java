/*
 * Loads app settings with a GET to "version/android" and copies the response's optional
 * "experiments" and "features" objects into two string-to-string maps, which it returns together
 * in one holder with final fields.
 */
package com.dalrolio.android.appdata.webrequests;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * API request used to load application-specific config settings from the server
 */
public class ApplicationConfigRequest extends ResultApiRequest<ApplicationConfigRequest.ApplicationConfigResponse> {

    public ApplicationConfigRequest(HttpClient httpclient, ResultCallback<ApplicationConfigResponse> callback) {
        super(RequestType.GET, "version/android", httpclient, callback);
    }

    @Override
    public ApplicationConfigResponse process(JSONObject response) throws YelpException, JSONException {
        // Both maps start as the shared empty map, so a response with neither key gives empty
        // maps, not null. That map rejects put, so each map is replaced with a new HashMap before
        // it is filled.
        Map<String, String> experiments = Collections.emptyMap();
        Map<String, String> features = Collections.emptyMap();

        // isNull is true when the key is missing or holds JSON null, and either way the empty map
        // stays. A value that is not an object makes getJSONObject throw JSONException.
        if (!response.isNull("experiments")) {
            JSONObject experimentsJson = response.getJSONObject("experiments");
            experiments = new HashMap<String, String>();
            Iterator<String> iter = experimentsJson.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                experiments.put(key, experimentsJson.getString(key));
            }
        }

        if (!response.isNull("features")) {
            JSONObject featuresJson = response.getJSONObject("features");
            features = new HashMap<String, String>();
            Iterator<String> iter = featuresJson.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                features.put(key, featuresJson.getString(key));
            }
        }

        // Features comes first here, to match the constructor, even though experiments is built
        // first.
        return new ApplicationConfigResponse(features, experiments);
    }

    /**
     * Response object that contains the various config settings used by the app.
     */
    public static final class ApplicationConfigResponse {
        public final Map<String, String> features;
        public final Map<String, String> experiments;

        public ApplicationConfigResponse(Map<String, String> features, Map<String, String> experiments) {
            this.features = features;
            this.experiments = experiments;
        }
    }
}
