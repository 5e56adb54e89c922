package com.dalrolio.android.ui.activities.deals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The option picked is bought in a quantity for oneself within the deal's limits; the payment answers unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class PurchaseDealsFormScreenTest {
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

    private PurchaseDealsForm open() {
        return Robolectric.buildActivity(PurchaseDealsForm.class,
                PurchaseDealsForm.createIntent(AppData.instance(), "b1", "d1", "o2", 1)).setup().visible().get();
    }

    @Test
    public void theOptionPickedIsBoughtWithinItsLimitsAndShowsThePaymentsAnswer() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"deal\": {\"id\": \"d1\", \"title\": \"Dinner\","
                + " \"max_quantity\": 5, \"max_user_quantity\": 4, \"options\": [{\"id\": \"o1\", \"title\": \"$20 for $40\"},"
                + " {\"id\": \"o2\", \"title\": \"$40 for $80\", \"available_count\": 2}]}}"));
        PurchaseDealsForm form = open();
        assertEquals("/deal?deal_id=d1", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        TextView option = form.findViewById(R.id.deal_option_title);
        waitFor(() -> option.getText().length() > 0);
        assertEquals("$40 for $80", option.getText().toString());

        ViewGroup line = (ViewGroup) ((ViewGroup) form.findViewById(R.id.quantities)).getChildAt(0);
        assertEquals("Quantity for you", ((TextView) line.getChildAt(0)).getText().toString());
        assertEquals("1", ((TextView) line.getChildAt(2)).getText().toString());
        line.getChildAt(3).performClick();
        assertEquals("2", ((TextView) line.getChildAt(2)).getText().toString());
        assertFalse("only 2 are left", line.getChildAt(3).isEnabled());

        form.findViewById(R.id.purchase).performClick();
        assertEquals(form.getString(R.string.deal_purchase_unpaid),
                ((TextView) form.findViewById(R.id.purchase_status)).getText().toString());
    }

    @Test
    public void aDealTheApiCannotGiveShowsTheErrorPanel() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));
        PurchaseDealsForm form = open();
        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        waitFor(() -> form.getErrorPanel().getVisibility() == View.VISIBLE);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
