package com.dalrolio.android.ui.activities.user.claimaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.PlatformClaimInfo;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** A food order's guest claims a full account with the details typed; a claim the API refuses shows why. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ClaimGuestAccountScreenTest {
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
    public void theAccountClaimedOpensTheBusinessPageOfAClaimedUser() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        ActivityClaimGuestAccount screen = claim();
        assertEquals("Save your order", ((TextView) screen.findViewById(R.id.claim_title)).getText().toString());

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/account/claim", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("email=ann%40example.com") && body.contains("zip=94105"));
        waitFor(screen::isFinishing);
        assertEquals("claimed", shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void aClaimTheApiRefusesShowsItsMessage() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));
        ActivityClaimGuestAccount screen = claim();

        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.claim_error_title), shadowOf(dialog).getTitle().toString());
    }

    private static ActivityClaimGuestAccount claim() throws Exception {
        PlatformClaimInfo info = PlatformClaimInfo.CREATOR.parse(new JSONObject(
                "{\"heading\": \"Save your order\", \"sub_heading\": \"Track it\", \"button_text\": \"Create account\"}"));
        Intent intent = new Intent(AppData.instance(), ActivityClaimGuestAccount.class)
                .putExtra("platform_claim_info", info)
                .putExtra("start_business_page_for_claimed_user_intent", new Intent("claimed"))
                .putExtra("start_business_page_for_non_claimed_user_intent", new Intent("not_claimed"));
        ActivityClaimGuestAccount screen = Robolectric.buildActivity(ActivityClaimGuestAccount.class, intent)
                .setup().visible().get();
        ((TextView) screen.findViewById(R.id.first_name)).setText("Ann");
        ((TextView) screen.findViewById(R.id.last_name)).setText("Lee");
        ((TextView) screen.findViewById(R.id.zip)).setText("94105");
        ((TextView) screen.findViewById(R.id.email)).setText("ann@example.com");
        ((TextView) screen.findViewById(R.id.password)).setText("secret1");
        screen.findViewById(R.id.submit_button).performClick();
        return screen;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
