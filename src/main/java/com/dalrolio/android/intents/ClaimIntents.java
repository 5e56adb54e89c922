package com.dalrolio.android.intents;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.apis.bizapp.models.UtmParameters;
import com.dalrolio.android.bizonboard.BizClaimFlowActivity;
import com.dalrolio.android.bizonboardutils.UtmParametersLoader;

import java.util.Map;

/**
 * The intents that start claiming a business.
 */
public final class ClaimIntents {

    private static final ClaimIntents INSTANCE = new ClaimIntents();

    private ClaimIntents() {
    }

    public static ClaimIntents instance() {
        return INSTANCE;
    }

    /**
     * The claim flow from its start, where the owner looks up the business to claim.
     */
    public Intent createIntent(Context context) {
        return new Intent(context, BizClaimFlowActivity.class);
    }

    /**
     * The claim a claim link names, where the owner signs up for it: the claim id, the owner's
     * address as the link carries it (encrypted) and the link's UTM parameters.
     */
    public Intent createSignupIntent(Context context, String claimId, String encryptedEmail,
            Map<String, String> utmParams) {
        return createIntent(context)
                .putExtra(BizClaimFlowActivity.EXTRA_CLAIM_ID, claimId)
                .putExtra(BizClaimFlowActivity.EXTRA_ENCRYPTED_EMAIL, encryptedEmail)
                .putExtra(UtmParametersLoader.EXTRA_UTM_PARAMETERS, new UtmParameters(utmParams.get("utm_campaign"),
                        utmParams.get("utm_content"), utmParams.get("utm_medium"), utmParams.get("utm_source"), null));
    }
}
