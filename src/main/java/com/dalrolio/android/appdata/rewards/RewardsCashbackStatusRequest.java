package com.dalrolio.android.appdata.rewards;

import com.dalrolio.android.appdata.webrequests.ResultApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.app.RewardsCashbackStatus;
import com.dalrolio.android.services.HttpRequestWrapped;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's cash-back status: the credit balance, when it can be used, and the
 * enrollment's status. The path and the answer's field are the app's own choice: no caller names
 * them.
 */
public class RewardsCashbackStatusRequest extends ResultApiRequest<RewardsCashbackStatus> {

    public RewardsCashbackStatusRequest(ResultCallback<RewardsCashbackStatus> callback) {
        super(RequestType.GET, "rewards/cashback_status", HttpRequestWrapped.getSharedHttpClient(), callback);
    }

    @Override
    public RewardsCashbackStatus process(JSONObject object) throws YelpException, JSONException {
        return RewardsCashbackStatus.CREATOR.parse(object.getJSONObject("cashback_status"));
    }
}
