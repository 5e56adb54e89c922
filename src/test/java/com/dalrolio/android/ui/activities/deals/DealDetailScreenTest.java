package com.dalrolio.android.ui.activities.deals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.YelpBusiness;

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

/** A deal's page shows the deal the API gives for its id; a certificate to use opens its redemption. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class DealDetailScreenTest {
    private static final String DEAL = "{\"deal\": {\"id\": \"d1\", \"title\": \"$20 for $40\","
            + " \"business_name\": \"Cafe Uno\", \"purchases\": [{\"id\": \"p1\", \"status\": \"usable_fullprice\","
            + " \"redemption_code\": \"ABC-123\"}]}}";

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
    public void showsTheDealOfTheBusinessAndOpensItsRedemption() throws Exception {
        server.enqueue(new MockResponse().setBody(DEAL));
        ActivityDealDetail screen = Robolectric.buildActivity(ActivityDealDetail.class,
                ActivityDealDetail.intentForDealViaBusiness(AppData.instance(), new YelpBusiness(), "d1"))
                .setup().visible().get();

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/deal?deal_id=d1", request.getPath());
        waitFor(() -> screen.findViewById(R.id.redeem_button).getVisibility() == View.VISIBLE);
        assertEquals("$20 for $40", text(screen, R.id.deal_title));
        assertEquals("Cafe Uno", text(screen, R.id.business_name));

        screen.findViewById(R.id.redeem_button).performClick();
        Intent redemption = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityDealRedemption.class.getName(), redemption.getComponent().getClassName());
        assertEquals("p1", ActivityDealRedemption.getPurchaseObjects(redemption).second.getId());
    }

    @Test
    public void aDealTheApiCannotGiveShowsTheErrorPanel() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));
        ActivityDealDetail screen = Robolectric.buildActivity(ActivityDealDetail.class,
                ActivityDealDetail.intentForDeal(AppData.instance(), "d1")).setup().visible().get();

        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        waitFor(() -> screen.getErrorPanel().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.redeem_button).getVisibility());
    }

    private static String text(ActivityDealDetail screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
