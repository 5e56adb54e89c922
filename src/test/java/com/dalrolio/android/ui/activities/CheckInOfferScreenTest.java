package com.dalrolio.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.Offer;
import com.dalrolio.android.serializable.YelpBusiness;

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

/**
 * A check-in offer the user earned: its screen shows the offer, redeems it through the API and
 * hands the redeemed offer back; an offer the API says is used up closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class CheckInOfferScreenTest {
    private static final String OFFER = "{\"id\": \"o1\", \"state\": \"%s\", \"redemption\": {\"total_check_ins\": 3,"
            + " \"discount_text\": \"10%% off\", \"item_text\": \"any coffee\", \"expires_in_seconds\": 600%s}}";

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
    public void showsTheOfferAndRedeemsIt() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"offer\": " + offer("redeemed",
                ", \"instruction_text\": \"Show this to the cashier\"") + "}"));
        ActivityCheckInOffer screen = open();
        assertEquals("10% off", text(screen, R.id.big_offer_text));
        assertEquals("Your 3 check-ins at Cafe Uno earned this offer", text(screen, R.id.check_in_count_title));

        screen.findViewById(R.id.redeem_offer_button).performClick();

        RecordedRequest redeem = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(redeem);
        assertEquals("/check_ins/offer/redeem", redeem.getPath());
        assertEquals("offer_id=o1", redeem.getBody().readUtf8());
        waitFor(() -> "Show this to the cashier".equals(text(screen, R.id.hint_help_text)));
        Offer result = shadowOf(screen).getResultIntent().getParcelableExtra("offer");
        assertTrue(result.isRedeemed());
    }

    @Test
    public void anOfferAlreadyUsedClosesTheScreen() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"error\": {\"code\": 1018}}"));
        ActivityCheckInOffer screen = open();

        screen.findViewById(R.id.redeem_offer_button).performClick();

        waitFor(screen::isFinishing);
        assertEquals(100, shadowOf(screen).getResultCode());
    }

    private static String offer(String state, String more) {
        return String.format(OFFER, state, more);
    }

    private static ActivityCheckInOffer open() throws Exception {
        Offer offer = Offer.CREATOR.parse(new JSONObject(offer("earned", "")));
        YelpBusiness business = YelpBusiness.CREATOR.parse(new JSONObject("{\"id\": \"biz1\", \"name\": \"Cafe Uno\"}"));
        Intent intent = ActivityCheckInOffer.createIntent(AppData.instance(), offer, business);
        return Robolectric.buildActivity(ActivityCheckInOffer.class, intent).setup().visible().get();
    }

    private static String text(ActivityCheckInOffer screen, int id) {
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
