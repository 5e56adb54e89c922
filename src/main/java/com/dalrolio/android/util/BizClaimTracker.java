package com.dalrolio.android.util;

import android.content.Context;

import com.dalrolio.android.apis.bizapp.models.UtmParameters;
import com.dalrolio.android.bizonboard.BizClaimFlowActivity;

import java.util.Map;

/**
 * Hands an owner over to the claim flow, with the UTM parameters of the button they came from.
 */
public final class BizClaimTracker {

    private BizClaimTracker() {
    }

    /** The claim flow from its start (the search for the business, where one not found is added). */
    public static void track(Context context, BizClaimSourceButton source) {
        Map<String, String> utm = source.getUtmParams();
        context.startActivity(BizClaimFlowActivity.createIntent(context, null, false, null, new UtmParameters(
                utm.get("utm_campaign"), utm.get("utm_content"), utm.get("utm_medium"), utm.get("utm_source"), null)));
    }
}
