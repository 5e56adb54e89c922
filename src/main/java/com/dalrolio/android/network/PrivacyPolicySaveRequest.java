package com.dalrolio.android.network;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.network.core.RequestCallbacks;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Accepts the privacy policy at the privacy level the user chose.
 */
public class PrivacyPolicySaveRequest extends ApiRequest<Void, Void, Void> {

    /** What others see of the user's activity. */
    public enum PrivacyLevel {
        NAME_AND_PROFILE("name_and_profile"),
        DEMOGRAPHICS("demographics"),
        BASIC_INFO("basic_info");

        public final String apiString;

        PrivacyLevel(String apiString) {
            this.apiString = apiString;
        }
    }

    public PrivacyPolicySaveRequest(RequestCallbacks.ResponseListener listener, PrivacyLevel level) {
        super(RequestType.POST, "account/privacy_policy/accept", AppData.instance().getHttpClient(), listener);
        addPostParam("privacy_level", level.apiString);
    }

    public void executeRequest(Void... params) {
        execute(params);
    }

    public void cancelRequest(boolean interrupt) {
        cancel(interrupt);
    }

    @Override
    public Void process(JSONObject object) throws YelpException, JSONException {
        return null;
    }
}
