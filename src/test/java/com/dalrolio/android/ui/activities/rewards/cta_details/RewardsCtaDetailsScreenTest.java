package com.dalrolio.android.ui.activities.rewards.cta_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalrolio.android.R;
import com.dalrolio.android.model.app.RewardsCtaDetailsViewModel.EnrollmentStatus;
import com.dalrolio.android.ui.activities.rewards.webview.ActivityRewardsWebView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The cash-back details of a business's offer, opened with the extras its intent reads (no code of
 * the app opens it): a user not enrolled signs up in the rewards web view on the offer's signup
 * page, and the enrollment done there closes the details with it; a claimed offer shows as claimed,
 * offers managing the cards, and its button closes the details.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsCtaDetailsScreenTest {

    @Test
    public void signingUpInTheWebViewClosesItEnrolled() {
        ActivityRewardsCtaDetails details = open(EnrollmentStatus.NOT_ENROLLED, false);

        assertEquals(details.getString(R.string.rewards_cta_details_title, "5%"), details.title.getText().toString());
        assertEquals(details.getString(R.string.rewards_cta_details_signup_title), details.activateTitle.getText().toString());
        assertEquals("Offer ends in May. " + details.getString(R.string.rewards_cta_details_legal_text_add_on),
                details.legalText.getText().toString());

        details.activateButton.performClick();

        Intent web = shadowOf(details).getNextStartedActivity();
        assertEquals(ActivityRewardsWebView.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.com/rewards/signup?offer=o1", web.getStringExtra("rewards_webview.url"));
        assertEquals("business", web.getStringExtra("rewards_webview.source"));

        shadowOf(details).receiveResult(web, Activity.RESULT_OK,
                new Intent().putExtra("result_enrolled", true).putExtra("result_new_enrollment", true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        assertTrue(shadowOf(details).getResultIntent().getBooleanExtra("result_enrolled", false));
        assertTrue(shadowOf(details).getResultIntent().getBooleanExtra("result_new_enrollment", false));
    }

    @Test
    public void aClaimedOfferOffersManagingTheCards() {
        ActivityRewardsCtaDetails details = open(EnrollmentStatus.ACTIVE, true);

        assertEquals(details.getString(R.string.rewards_cta_panel_activate_caption_offer_claimed),
                details.activateTitle.getText().toString());
        assertEquals(View.VISIBLE, details.manageCardsButton.getVisibility());

        details.manageCardsButton.performClick();
        Intent web = shadowOf(details).getNextStartedActivity();
        assertTrue(web.getStringExtra("rewards_webview.url").endsWith("/rewards/enrolled"));

        details.activateButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(details).getResultCode());
        assertTrue(shadowOf(details).getResultIntent().getBooleanExtra("result_activated", false));
    }

    private ActivityRewardsCtaDetails open(EnrollmentStatus status, boolean activated) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityRewardsCtaDetails.class)
                .putExtra("enrollment_status", status)
                .putExtra("business_id", "b1")
                .putExtra("offer_id", "o1")
                .putExtra("cashback_amount", "5%")
                .putExtra("legal_text", "Offer ends in May.")
                .putExtra("signup_url", "https://www.example.com/rewards/signup?offer=o1")
                .putExtra("is_activated", activated);
        return Robolectric.buildActivity(ActivityRewardsCtaDetails.class, intent).setup().visible().get();
    }
}
