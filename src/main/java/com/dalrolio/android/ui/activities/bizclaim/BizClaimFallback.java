package com.dalrolio.android.ui.activities.bizclaim;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.app.BizClaimState;
import com.dalrolio.android.model.bizclaim.enums.BizClaimStep;
import com.dalrolio.android.ui.activities.bizclaim.verification.VerificationRouter;

import java.util.Map;

import com.dalrolio.android.bizclaim.R;
import com.dalrolio.android.ui.activities.support.WebViewActivity;

/**
 * What the claim screens do with what they can't handle themselves: a claim link the app can't
 * open natively goes to the web page it names, and the result of a claim step that ended the claim
 * (a success, or a final claim screen) closes the screen below it too, so the whole flow unwinds
 * to the screen that started it.
 */
public final class BizClaimFallback {

    private BizClaimFallback() {
    }

    /** Opens the claim link in the in-app browser. */
    public static void open(Activity activity, Uri uri) {
        activity.startActivity(WebViewActivity.getWebIntent(activity, uri, null, null, null, null, null));
    }

    /**
     * Goes on with a claim a claim link took up: the claim is kept for its business with the link's
     * UTM parameters, and a completed claim opens its success step, any other its verification
     * where {@link VerificationRouter} sends it.
     */
    public static void launch(Activity activity, BizClaimState state, Map<String, String> utmParams) {
        state.getUtmParams().putAll(utmParams);
        AppData.instance().getClaimStateStore().saveClaimState(state);
        Intent next = state.isClaimComplete()
                ? BizClaimIntents.createIntent(BizClaimStep.SUCCESS, activity, state.getBusinessId())
                : VerificationRouter.INSTANCE.getIntent(activity, state);
        activity.startActivity(next);
    }

    /**
     * Passes the result of the step above on and finishes, when that step ended the claim; any
     * other result (the user backed out of the step) leaves this screen open.
     */
    public static void handleResult(Activity activity, int resultCode) {
        if (resultCode == R.id.success || resultCode == R.id.claim_result) {
            activity.setResult(resultCode);
            activity.finish();
        }
    }

    /** {@link #handleResult} under the name the value proposition calls it. */
    public static void handleActivityResult(Activity activity, int resultCode) {
        handleResult(activity, resultCode);
    }

    /** {@link #handleResult} for the phone steps: the call step's success passes on and finishes. */
    public static void handlePhoneResult(Activity activity, int resultCode) {
        handleResult(activity, resultCode);
    }
}
