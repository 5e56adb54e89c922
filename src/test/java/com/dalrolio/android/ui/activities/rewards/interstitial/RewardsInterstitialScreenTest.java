package com.dalrolio.android.ui.activities.rewards.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.RootActivity;
import com.dalrolio.android.ui.activities.nearby.ActivityNearby;
import com.dalrolio.android.ui.activities.rewards.dashboard.ActivityRewardsDashboard;
import com.dalrolio.android.ui.activities.rewards.interstitial.util.RewardsInterstitialUtil;
import com.dalrolio.android.ui.activities.rewards.webview.ActivityRewardsWebView;

import java.time.Duration;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The rewards interstitial, shown over the nearby screen to a signed-in user while the build turns
 * the Chicago rewards takeover on: its sign-up button opens the rewards signup web view, a signup
 * done there closes it on to the dashboard (which the nearby screen then opens), its cancel button
 * closes it with nothing to open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RewardsInterstitialScreenTest.TakeoverBuild.class)
public class RewardsInterstitialScreenTest {
    /** A build whose feature flags turn the takeover and its interstitial on. */
    public static class TakeoverBuild extends AppData {
        @Override
        public String[] getFlags() {
            return new String[] {"rewards_chicago_takeover", "rewards_chicago_interstitial"};
        }
    }

    private final MockWebServer server = new MockWebServer();
    private ActivityNearby nearby;
    private Intent shown;

    @Before
    public void signIn() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/account/login")) {
                    return new MockResponse().setBody("{\"user_id\": \"u1\", \"is_confirmed\": true,"
                            + " \"session_token\": \"tok\", \"email\": \"ann@example.com\", \"expiry\": 0,"
                            + " \"message\": {\"code\": 0}}");
                }
                return new MockResponse().setBody("{\"businesses\": [], \"suggestions\": []}");
            }
        });
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("onboarding_completed", true).commit();
        AppData.instance().getLoginManager().login("ann@example.com", "secret", (ok, e) -> { });
        for (int i = 0; i < 500 && !AppData.instance().getLoginManager().isLoggedIn(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(AppData.instance().getLoginManager().isLoggedIn());
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void signingUpInTheWebViewClosesItOnToTheDashboard() {
        ActivityRewardsInterstitial interstitial = openFromNearby();

        interstitial.findViewById(R.id.signup_button).performClick();

        Intent web = shadowOf(interstitial).getNextStartedActivity();
        assertEquals(ActivityRewardsWebView.class.getName(), web.getComponent().getClassName());
        Uri page = Uri.parse(web.getStringExtra("rewards_webview.url"));
        assertEquals("/rewards/signup", page.getPath());
        assertEquals("interstitial_chicago_v1", page.getQueryParameter("utm_campaign"));
        assertEquals("splash", web.getStringExtra("rewards_webview.source"));

        shadowOf(interstitial).receiveResult(web, Activity.RESULT_OK, new Intent().putExtra("result_enrolled", true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(Activity.RESULT_OK, shadowOf(interstitial).getResultCode());
        assertTrue(RewardsInterstitialUtil.fromResult(shadowOf(interstitial).getResultIntent()).shouldOpenDashboard());

        shadowOf(nearby).receiveResult(shown, Activity.RESULT_OK, shadowOf(interstitial).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Intent dashboard = shadowOf(nearby).getNextStartedActivity();
        assertEquals(ActivityRewardsDashboard.class.getName(), dashboard.getComponent().getClassName());
        assertEquals("splash", dashboard.getStringExtra("source"));
    }

    @Test
    public void cancellingClosesItWithNothingToOpen() {
        ActivityRewardsInterstitial interstitial = openFromNearby();

        interstitial.findViewById(R.id.cancel_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(Activity.RESULT_CANCELED, shadowOf(interstitial).getResultCode());
        assertFalse(RewardsInterstitialUtil.fromResult(shadowOf(interstitial).getResultIntent()).shouldOpenDashboard());
    }

    /** Opens the nearby screen as the launcher does and the interstitial it starts. */
    private ActivityRewardsInterstitial openFromNearby() {
        RootActivity root = Robolectric.buildActivity(RootActivity.class).setup().get();
        nearby = Robolectric.buildActivity(ActivityNearby.class,
                shadowOf(root).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        shown = shadowOf(nearby).getNextStartedActivity();
        assertEquals(ActivityRewardsInterstitial.class.getName(), shown.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityRewardsInterstitial.class, shown).setup().visible().get();
    }
}
