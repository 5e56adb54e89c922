/*
 * Routes a signup phone-confirmation link: once the intent passes the http and https filters for
 * the signup_phone_confirm path and the experiment cohort is enabled, a link with three path
 * segments ending in call_from_email and a non-empty claim id opens the claim deep-link screen of
 * type SIGNUP_CALL_FROM_EMAIL. Unlike email verification, no code is required. Invalid links, the
 * disabled cohort and any SecurityException go to the claim fallback, and the activity always
 * finishes.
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

public class ActivityBizSignupPhoneConfirmUrlCatcher extends YelpUrlCatcherActivity {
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
                    .allow(Intent.ACTION_VIEW, "http", "/signup_phone_confirm/")
                    .allow(Intent.ACTION_VIEW, "https", "/signup_phone_confirm/")
                    .validate();
            Uri dataUri = getIntent().getData();
            if (ExperimentFlags.bizClaimDeepLink.isInCohort(TwoBucketExperiment.Cohort.enabled)) {
                boolean isValidUri = false;
                // Guarded so a one-segment path gives null instead of an index error;
                // /signup_phone_confirm/abc/call_from_email gives claim id abc.
                String claimId = dataUri.getPathSegments().size() > 1 ? dataUri.getPathSegments().get(1) : null;
                if (dataUri.getPathSegments().size() == 3 &&
                        "call_from_email".equals(dataUri.getLastPathSegment()) &&
                        !TextUtils.isEmpty(claimId)) {
                    isValidUri = true;
                }
                if (isValidUri) {
                    AppData.instance().getAnalyticsTracker().track(new DeepLinkEvent(dataUri));
                    HashMap<String, String> utmParams = new HashMap<>();
                    for (String key : utmParamKeys ) {
                        String value = dataUri.getQueryParameter(key);
                        if (!TextUtils.isEmpty(value)) {
                            utmParams.put(key, value);
                        }
                    }
                    // Called even when the link carried no UTM values.
                    UtmParams.save(utmParams);

                    // Addressed by class name string, so a moved or renamed target class is not
                    // caught at compile time.
                    Intent phoneConfirmationIntent = new Intent().setClassName(this, "com.dalrolio.android.ui.activities.bizclaim.deeplink.ActivityBizClaimDeepLink")
                            .putExtra("claim_id_code", claimId)
                            .putExtra("utm_params", utmParams)
                            .putExtra("type", BizClaimDeepLinkViewModel.DeepLinkType.SIGNUP_CALL_FROM_EMAIL);


                    phoneConfirmationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    phoneConfirmationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(phoneConfirmationIntent);
                } else {
                    YelpLog.remoteError(this, "Not a valid Biz Signup Phone Confirm Uri: " + dataUri);
                    BizClaimFallback.open(this, dataUri);
                }
            } else {
                BizClaimFallback.open(this, dataUri);
            }
        } catch (SecurityException e) {
            YelpLog.remoteError(e);
            // Any SecurityException raised in the block falls back with the raw intent data, since
            // dataUri is scoped inside the try.
            BizClaimFallback.open(this, getIntent().getData());
        }
        // Reached on every path so the catcher closes after routing.
        finish();
    }
}
