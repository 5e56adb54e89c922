package com.dalrolio.android.ui.activities.deals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;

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

/** A deal's options are listed from the API; the one picked opens its purchase form. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ChooseDealOptionScreenTest {
    private static final String DEAL = "{\"deal\": {\"id\": \"d1\", \"title\": \"Dinner\", \"options\": ["
            + "{\"id\": \"o1\", \"title\": \"$20 for $40\", \"subtitle\": \"Two people\"},"
            + "{\"id\": \"o2\", \"title\": \"$40 for $80\", \"subtitle\": \"Four people\"}]}}";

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
    public void listsTheOptionsAndOpensThePurchaseOfTheOnePicked() throws Exception {
        server.enqueue(new MockResponse().setBody(DEAL));
        ChooseDealOption screen = Robolectric.buildActivity(ChooseDealOption.class,
                ChooseDealOption.createIntent(AppData.instance(), "b1", "d1")).setup().visible().get();

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/deal?deal_id=d1", request.getPath());
        ListView list = screen.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("$40 for $80", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("Four people", ((TextView) row.findViewById(R.id.description)).getText().toString());

        list.performItemClick(row, 1, 1);
        Intent purchase = shadowOf(screen).getNextStartedActivity();
        assertEquals(PurchaseDealsForm.class.getName(), purchase.getComponent().getClassName());
        assertEquals("o2", purchase.getStringExtra("deal_option_id"));
        assertEquals(1, purchase.getIntExtra("deal_option_position", -1));
    }

    @Test
    public void aDealTheApiCannotGiveShowsTheErrorPanel() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));
        ChooseDealOption screen = Robolectric.buildActivity(ChooseDealOption.class,
                ChooseDealOption.createIntent(AppData.instance(), "b1", "d1")).setup().visible().get();

        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        waitFor(() -> screen.getErrorPanel().getVisibility() == View.VISIBLE);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
