package com.dalrolio.android.referrals;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.network.CouponReferral;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's coupon referral: the code friends use and the reward. Its path and fields
 * are the app's own choice: no caller names them.
 */
public class CouponReferralRequest extends ApiRequest<Void, Void, CouponReferral> {

    public CouponReferralRequest(HttpClient client, Callback<CouponReferral> callback) {
        super(RequestType.GET, "incentives/coupon_referral", client, callback);
    }

    @Override
    public CouponReferral process(JSONObject object) throws YelpException, JSONException {
        return CouponReferral.CREATOR.parse(object.getJSONObject("coupon_referral"));
    }
}
