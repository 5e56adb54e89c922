/*
 * Routes a business-claim signup link: after the intent passes the allowed action, scheme and path
 * filters, and when the experiment cohort is enabled, a well-formed claim account link records the
 * claim and opens signup with any UTM values. All other cases go to the claim fallback, and the
 * activity finishes on every path.
 */
package com.dalrolio.android.ui.activities.urlcatcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalrolio.android.analytics.DeepLinkEvent;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.experiment.TwoBucketExperiment;
import com.dalrolio.android.experiments.ExperimentFlags;
import com.dalrolio.android.intents.ClaimIntents;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.urlcatching.UrlCatcherFilters;
import com.dalrolio.android.ui.activities.bizclaim.BizClaimFallback;
import com.dalrolio.android.util.UtmParams;
import com.dalrolio.android.util.YelpLog;

import java.util.HashMap;

public class ActivityBizClaimUrlCatcher extends YelpUrlCatcherActivity {
    /**
     * Only these four query keys are carried into signup; any other query values are ignored.
     */
    private static final String[] utmParamKeys = new String[]{
            "utm_source",
            "utm_campaign",
            "utm_medium",
            "utm_content"
    };

    @Override
    public final boolean usesDefaultHandling() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            UrlCatcherFilters.forIntent(getIntent())
                    .allow(Intent.ACTION_VIEW, "http", "/signup/")
                    .allow(Intent.ACTION_VIEW, "https", "/signup/")
                    .allow(Intent.ACTION_VIEW, "yelp", "/signup/")
                    .validate();
            Uri dataUri = getIntent().getData();
            if (ExperimentFlags.bizClaimDeepLink.isInCohort(TwoBucketExperiment.Cohort.enabled)) {
                // Accepts only three path segments ending in account with a claim id of at most 22
                // characters, so /signup/abc123/account yields claim id abc123.
                if (dataUri.getPathSegments().size() == 3 &&
                        "account".equals(dataUri.getLastPathSegment()) &&
                        dataUri.getPathSegments().get(1).length() <= 22) {
                    AppData.instance().getAnalyticsTracker().track(new DeepLinkEvent(dataUri));
                    String claimId = dataUri.getPathSegments().get(1);
                    // The claim id is stored in preferences before the signup screen starts.
                    AppData.instance().getPreferences().setBizClaimId(claimId);
                    HashMap<String, String> utmParams = new HashMap<>();
                    // Null when the link has no such parameter; it is passed on unchanged.
                    String encryptedEmail = dataUri.getQueryParameter("enc_email_addr");
                    for (String paramKey : utmParamKeys ) {
                        String param = dataUri.getQueryParameter(paramKey);
                        if (!TextUtils.isEmpty(param)) {
                            utmParams.put(paramKey, param);
                        }
                    }

                    Intent signupIntent;
                    // A link with no UTM values reuses the saved set; a link with values saves
                    // them first, replacing the saved set, then passes them on.
                    if (utmParams.isEmpty()) {
                        signupIntent = ClaimIntents.instance().createSignupIntent(this, claimId, encryptedEmail, UtmParams.saved);
                    } else {
                        UtmParams.save(utmParams);
                        signupIntent = ClaimIntents.instance().createSignupIntent(this, claimId, encryptedEmail, utmParams);
                    }
                    // Starts signup in a new task and clears any activities above an existing
                    // instance of it.
                    signupIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    signupIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(signupIntent);
                } else {
                    YelpLog.remoteError(this, "Not a valid BizClaim Uri: " + dataUri);
                    BizClaimFallback.open(this, dataUri);
                }
            } else {
                BizClaimFallback.open(this, dataUri);
            }
        } catch (SecurityException e) {
            YelpLog.remoteError(e);
            // Uses the raw intent data because dataUri is scoped inside the try block.
            BizClaimFallback.open(this, getIntent().getData());
        }
        // Reached on every path, including the fallbacks, so this catcher closes right after
        // routing.
        finish();
    }
}
