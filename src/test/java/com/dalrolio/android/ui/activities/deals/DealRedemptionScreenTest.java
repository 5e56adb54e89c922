package com.dalrolio.android.ui.activities.deals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.DealPurchase;
import com.dalrolio.android.serializable.YelpDeal;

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
import org.robolectric.shadows.ShadowToast;

/**
 * A purchased deal: its certificate is shown and, once the user confirms, redeemed through the API;
 * the redeemed purchase goes back to the caller. A redemption the API refuses leaves it usable.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class DealRedemptionScreenTest {
    private static final String DEAL = "{\"id\": \"d1\", \"title\": \"$20 for $40\", \"purchases\": [{\"id\": \"p1\","
            + " \"status\": \"usable_fullprice\", \"redemption_code\": \"ABC-123\", \"customer_name\": \"Ana Lee\"}]}";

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
    public void showsTheDealAndRedeemsIt() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        ActivityDealRedemption screen = open();
        assertEquals("$20 for $40", text(screen, R.id.deal_title));
        assertEquals("ABC-123", text(screen, R.id.redemption_code));

        redeem(screen);

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/deal/redeem", request.getPath());
        assertEquals("deal_purchase_id=p1", request.getBody().readUtf8());
        waitFor(() -> screen.findViewById(R.id.redeem_button).getVisibility() == View.GONE);
        assertTrue(text(screen, R.id.redeemed_text).startsWith("Redeemed on"));
        Pair<YelpDeal, DealPurchase> result = ActivityDealRedemption.getPurchaseObjects(shadowOf(screen).getResultIntent());
        assertFalse(result.second.isUsable());
        assertEquals(0, result.first.countUsablePurchases());
    }

    @Test
    public void aRefusedRedemptionLeavesTheDealUsable() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));
        ActivityDealRedemption screen = open();

        redeem(screen);

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.redeem_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.redeem_button).getVisibility());
    }

    private static ActivityDealRedemption open() throws Exception {
        YelpDeal deal = YelpDeal.CREATOR.parse(new JSONObject(DEAL));
        return Robolectric.buildActivity(ActivityDealRedemption.class,
                ActivityDealRedemption.newIntent(AppData.instance(), deal, deal.getPurchases().get(0))).setup().visible().get();
    }

    /** Taps redeem and confirms it in the dialog that asks. */
    private static void redeem(ActivityDealRedemption screen) {
        screen.findViewById(R.id.redeem_button).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(ActivityDealRedemption screen, int id) {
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
