/*
 * Routes an email-verification link for business signup: after the intent passes the http and
 * https signup filters and the experiment cohort is enabled, a link with three path segments
 * ending in email_verify, a claim id and an evc code opens the claim deep-link screen. UTM values
 * are saved and passed along with the claim id and code. Invalid links, the disabled cohort and
 * any SecurityException go to the claim fallback, and the activity always finishes.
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
import com.dalrolio.android.urlcatching.UrlCatcherFilters;
import com.dalrolio.android.model.app.BizClaimDeepLinkViewModel;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.ui.activities.bizclaim.BizClaimFallback;
import com.dalrolio.android.util.UtmParams;
import com.dalrolio.android.util.YelpLog;

import java.util.HashMap;

public class ActivityBizEmailVerifyUrlCatcher extends YelpUrlCatcherActivity {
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
                    .validate();
            Uri dataUri = getIntent().getData();
            if (ExperimentFlags.bizClaimDeepLink.isInCohort(TwoBucketExperiment.Cohort.enabled)) {
                boolean isValidUri = false;
                // Read before the shape check, so a one-segment path gives null instead of an
                // index error; /signup/abc/email_verify?evc=X gives claim id abc and code X.
                String claimId = dataUri.getPathSegments().size() > 1 ? dataUri.getPathSegments().get(1) : null;
                String verificationCode = dataUri.getQueryParameter("evc");
                if (dataUri.getPathSegments().size() == 3 &&
                        "email_verify".equals(dataUri.getLastPathSegment()) &&
                        !TextUtils.isEmpty(claimId) &&
                        !TextUtils.isEmpty(verificationCode)) {
                    isValidUri = true;
                }
                if (isValidUri) {
                    AppData.instance().getAnalyticsTracker().track(new DeepLinkEvent(dataUri));
                    HashMap<String, String> utmParams = new HashMap<>();
                    for (String key : utmParamKeys) {
                        String value = dataUri.getQueryParameter(key);
                        if (!TextUtils.isEmpty(value)) {
                            utmParams.put(key, value);
                        }
                    }
                    // Saved even when the map is empty, whereas the claim catcher keeps the saved
                    // set when the link has no UTM values.
                    UtmParams.save(utmParams);

                    // Targets the deep-link activity by its class name string, so moving or
                    // renaming that class breaks this link without a compile error.
                    Intent emailVerifyIntent = new Intent().setClassName(this, "com.dalrolio.android.ui.activities.bizclaim.deeplink.ActivityBizClaimDeepLink")
                            .putExtra("claim_id_code", claimId)
                            .putExtra("emailVerificationCode", verificationCode)
                            .putExtra("utm_params", utmParams)
                            .putExtra("type", BizClaimDeepLinkViewModel.DeepLinkType.SIGNUP_EMAIL_VERIFY);

                    // New task plus clear-top, the same flags the other signup link catchers use.
                    emailVerifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    emailVerifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(emailVerifyIntent);
                } else {
                    // The query may carry the verification code, so it is left out of the log
                    YelpLog.remoteError(this, "Not a valid Biz Email Verify Uri: " + dataUri.buildUpon().clearQuery().build());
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
        // Runs on every path, so the catcher does not stay open after routing.
        finish();
    }
}
