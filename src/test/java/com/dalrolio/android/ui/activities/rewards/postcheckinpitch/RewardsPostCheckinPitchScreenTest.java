package com.dalrolio.android.ui.activities.rewards.postcheckinpitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.rewards.interstitial.util.RewardsInterstitialUtil;
import com.dalrolio.android.ui.activities.rewards.webview.ActivityRewardsWebView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rewards pitch after a check-in, opened with the extras it reads (no code of the app opens it):
 * it shows the check-in and the cash back on offer; its sign-up opens the rewards signup web view,
 * and a signup done there closes it on to the dashboard; its close button closes it with nothing to open.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsPostCheckinPitchScreenTest {

    @Test
    public void signingUpInTheWebViewClosesItOnToTheDashboard() {
        ActivityRewardsPostCheckinPitch pitch = open();

        assertEquals("Checked in at Mel's", ((TextView) pitch.alertBox.findViewById(R.id.title)).getText().toString());
        assertEquals(pitch.getString(R.string.cashback_checkin_pitch_main_message, "5%"), pitch.pitchline.getText().toString());
        assertEquals(pitch.getString(R.string.cashback_checkin_pitch_profit_title, "5%"), pitch.profitTitle.getText().toString());

        pitch.findViewById(R.id.signup_button).performClick();

        Intent web = shadowOf(pitch).getNextStartedActivity();
        assertEquals(ActivityRewardsWebView.class.getName(), web.getComponent().getClassName());
        Uri page = Uri.parse(web.getStringExtra("rewards_webview.url"));
        assertEquals("/rewards/signup", page.getPath());
        assertEquals("post_checkin_pitch_v1", page.getQueryParameter("utm_campaign"));
        assertEquals("post_checkin", web.getStringExtra("rewards_webview.source"));

        shadowOf(pitch).receiveResult(web, Activity.RESULT_OK, new Intent().putExtra("result_enrolled", true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(Activity.RESULT_OK, shadowOf(pitch).getResultCode());
        assertTrue(RewardsInterstitialUtil.fromResult(shadowOf(pitch).getResultIntent()).shouldOpenDashboard());
    }

    @Test
    public void closingItOpensNothing() {
        ActivityRewardsPostCheckinPitch pitch = open();

        pitch.findViewById(R.id.close_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(Activity.RESULT_CANCELED, shadowOf(pitch).getResultCode());
        assertFalse(RewardsInterstitialUtil.fromResult(shadowOf(pitch).getResultIntent()).shouldOpenDashboard());
    }

    private ActivityRewardsPostCheckinPitch open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityRewardsPostCheckinPitch.class)
                .putExtra("checkin_title", "Checked in at Mel's")
                .putExtra("checkin_subtitle", "Your 3rd check-in here")
                .putExtra("cashback_amount", "5%");
        return Robolectric.buildActivity(ActivityRewardsPostCheckinPitch.class, intent).setup().visible().get();
    }
}
