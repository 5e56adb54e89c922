package com.dalrolio.android.ui.activities.bizclaim;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrolio.android.model.app.BizClaimState;
import com.dalrolio.android.util.YelpLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The state of each claim under way, by business id, kept in the app's preferences so that a claim
 * started again goes on where it stopped.
 */
public class ClaimStateStore {

    private final SharedPreferences mPreferences;

    public ClaimStateStore(Context context) {
        mPreferences = context.getSharedPreferences("biz_claim_states", Context.MODE_PRIVATE);
    }

    /** The saved state of the claim of this business, or null when none was saved. */
    public BizClaimState getClaimState(String businessId) {
        String json = mPreferences.getString(businessId, null);
        if (json == null) {
            return null;
        }
        try {
            return BizClaimState.CREATOR.parse(new JSONObject(json));
        } catch (JSONException e) {
            YelpLog.remoteError(e);
            return null;
        }
    }

    public void saveClaimState(BizClaimState state) {
        try {
            mPreferences.edit().putString(state.getBusinessId(), state.writeJSON().toString()).apply();
        } catch (JSONException e) {
            YelpLog.remoteError(e);
        }
    }
}
