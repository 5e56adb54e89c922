package com.dalrolio.android.ui.activities.bizclaim.complete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.app.BizClaimState;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.activities.support.WebViewActivity;
import com.dalrolio.android.util.BizClaimUtil;

import com.dalrolio.bunsen.BunsenService;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A completed claim, started again from the business page, opens its success step: a verified
 * claim says the business is the owner's and "Done" closes the step; one under review says so,
 * and its button opens the owners' support.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ClaimSuccessStepTest {

    @After
    public void stop() {
        BunsenService.getInstance().updateAssignments(Collections.<String, String>emptyMap());
    }

    private static ActivityBizClaimSuccess openCompletedClaim(boolean verified) throws Exception {
        BunsenService.getInstance().updateAssignments(Collections.singletonMap("android_native_claim_flow_mvp", "new_claim_flow"));
        AppData.instance().getClaimStateStore().saveClaimState(BizClaimState.CREATOR.parse(new JSONObject(
                "{\"business\": {\"id\": \"biz-2\", \"name\": \"Cafe Due\", \"phone\": \"+14155550199\"},"
                        + " \"claim_id\": \"claim-8\", \"is_claim_complete\": true, \"verified\": " + verified + "}")));
        YelpBusiness business = YelpBusiness.CREATOR.parse(
                new JSONObject("{\"id\": \"biz-2\", \"name\": \"Cafe Due\", \"phone\": \"+14155550199\"}"));
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        BizClaimUtil.startClaimFlow(page, business, BizClaimUtil.SourceButton.BIZ_PAGE_TOP);
        Intent step = shadowOf(page).getNextStartedActivity();
        assertEquals(ActivityBizClaimSuccess.class.getName(), step.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityBizClaimSuccess.class, step).setup().get();
    }

    @Test
    public void aVerifiedClaimSaysTheBusinessIsTheOwnersAndDoneCloses() throws Exception {
        ActivityBizClaimSuccess success = openCompletedClaim(true);
        assertEquals(success.getString(R.string.claim_success_status_title),
                ((TextView) success.findViewById(R.id.subtitle)).getText().toString());
        assertEquals(R.id.claim_result, shadowOf(success).getResultCode());

        success.findViewById(R.id.secondary_button).performClick();
        assertTrue(success.isFinishing());
    }

    @Test
    public void aClaimUnderReviewSaysSoAndOffersTheOwnersSupport() throws Exception {
        ActivityBizClaimSuccess success = openCompletedClaim(false);
        assertEquals(success.getString(R.string.claim_pending_status_title),
                ((TextView) success.findViewById(R.id.subtitle)).getText().toString());

        success.findViewById(R.id.primary_button).performClick();
        Intent support = shadowOf(success).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), support.getComponent().getClassName());
        assertEquals(success.getString(R.string.biz_claim_support_url), support.getParcelableExtra("key.uri").toString());
    }
}
