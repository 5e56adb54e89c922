package com.dalrolio.android.ui.activities.rewards.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.rewards.enums.RewardsDashboardSource;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The cash-back dashboard, as the nearby screen opens it after the rewards interstitial and as its
 * link opens it: the user's balance from the API, or the error panel when it can't be had.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class RewardsDashboardScreenTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void showsTheUsersCashBackBalance() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"cashback_status\": {\"rewards_credit_balance\":"
                + " {\"amount\": \"12.5\", \"currency_code\": \"USD\"}, \"available_on\": \"June 1\","
                + " \"status\": \"Enrolled\"}}"));
        ActivityRewardsDashboard screen = Robolectric.buildActivity(ActivityRewardsDashboard.class,
                RewardsDashboardIntents.createIntent(AppData.instance(), RewardsDashboardSource.splash))
                .setup().visible().get();

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/rewards/cashback_status", request.getPath());
        TextView balance = screen.findViewById(R.id.cashback_balance);
        waitFor(() -> balance.getText().length() > 0);
        assertEquals("$12.50", balance.getText().toString());
        assertEquals("Available on June 1", text(screen, R.id.cashback_available_on));
        assertEquals("Enrolled", text(screen, R.id.cashback_status));
    }

    @Test
    public void aBalanceTheApiCannotGiveShowsTheErrorPanel() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));
        ActivityRewardsDashboard screen = Robolectric.buildActivity(ActivityRewardsDashboard.class,
                RewardsDashboardIntents.createIntent(AppData.instance(), RewardsDashboardSource.splash))
                .setup().visible().get();

        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        waitFor(() -> screen.getErrorPanel().getVisibility() == View.VISIBLE);
        assertEquals("", text(screen, R.id.cashback_balance));
    }

    @Test
    public void theDashboardLinkOpensTheDashboard() throws Exception {
        Context context = AppData.instance();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.dalrolio.example/user_details_cash_back"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo catcher = context.getPackageManager().resolveActivity(link, 0);
        link.setComponent(new ComponentName(context, catcher.activityInfo.name));
        @SuppressWarnings("unchecked")
        Activity opened = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(catcher.activityInfo.name), link).create().get();

        Intent dashboard = shadowOf(opened).getNextStartedActivity();
        assertEquals(ActivityRewardsDashboard.class.getName(), dashboard.getComponent().getClassName());
        assertEquals("deeplink", dashboard.getStringExtra("source"));
        assertTrue(opened.isFinishing());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Lets the request's answer reach the screen until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
