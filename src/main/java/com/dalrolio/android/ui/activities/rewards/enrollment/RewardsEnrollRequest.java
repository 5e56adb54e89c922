package com.dalrolio.android.ui.activities.rewards.enrollment;

import com.dalrolio.android.appdata.webrequests.ResultApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.network.v1.RewardsEnrollResponse;
import com.dalrolio.android.services.HttpRequestWrapped;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Enrolls the signed-in user in cash back, telling where it was asked for. The path and the
 * parameter are the app's own choice: no caller names them; the answer is the
 * {@link RewardsEnrollResponse} model's.
 */
public class RewardsEnrollRequest extends ResultApiRequest<RewardsEnrollResponse> {

    public RewardsEnrollRequest(String source, ResultCallback<RewardsEnrollResponse> callback) {
        super(RequestType.POST, "rewards/enroll", HttpRequestWrapped.getSharedHttpClient(), callback);
        addPostParam("source", source);
    }

    @Override
    public RewardsEnrollResponse process(JSONObject object) throws YelpException, JSONException {
        return RewardsEnrollResponse.CREATOR.parse(object);
    }
}
