package com.dalrolio.android.ui.activities.platform.orderhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.platform.postorder.ActivityOrderTracking;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The order history lists the user's past orders, a tapped order opens its tracking; a history
 * that can't be had shows the error panel, whose retry loads it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class OrderHistoryScreenTest {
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
    public void listsThePastOrdersAndATapOpensTheOrdersTracking() throws Exception {
        server.enqueue(orders());
        ActivityOrderHistory screen = open();
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/ordering/order_history", request.getPath());
        waitFor(() -> cellCount(screen) == 2);
        assertEquals("Order history", screen.getTitle().toString());
        View second = list(screen).getChildAt(1);
        assertEquals("Noodle Bar", ((TextView) second.findViewById(R.id.business_name)).getText().toString());
        assertEquals("Delivered", ((TextView) second.findViewById(R.id.order_status)).getText().toString());

        second.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityOrderTracking.class.getName(), opened.getComponent().getClassName());
        assertEquals("o2", opened.getStringExtra("extra.order_id"));
    }

    @Test
    public void aHistoryThatCantBeHadShowsTheErrorPanelAndItsRetryLoadsAgain() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));
        server.enqueue(orders());
        ActivityOrderHistory screen = open();
        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        waitFor(() -> screen.getErrorPanel().getVisibility() == View.VISIBLE);

        screen.getErrorPanel().findViewById(R.id.error_panel_button).performClick();
        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        waitFor(() -> cellCount(screen) == 2);
        assertEquals(View.GONE, screen.getErrorPanel().getVisibility());
    }

    @Test
    public void aRecreatedScreenKeepsItsOrders() throws Exception {
        server.enqueue(orders());
        server.enqueue(orders());
        ActivityController<ActivityOrderHistory> controller = Robolectric.buildActivity(ActivityOrderHistory.class,
                new Intent(AppData.instance(), ActivityOrderHistory.class)).setup().visible();
        waitFor(() -> cellCount(controller.get()) == 2);

        controller.recreate();
        assertEquals(2, controller.get().getPresenter().viewModel.orders.size());
    }

    private static MockResponse orders() {
        return new MockResponse().setBody("{\"orders\": ["
                + "{\"id\": \"o1\", \"business\": {\"id\": \"biz1\", \"name\": \"Taqueria Uno\"}, \"status\": \"Picked up\"},"
                + "{\"id\": \"o2\", \"business\": {\"id\": \"biz2\", \"name\": \"Noodle Bar\"}, \"status\": \"Delivered\"}]}");
    }

    private static ActivityOrderHistory open() {
        Intent intent = new Intent(AppData.instance(), ActivityOrderHistory.class);
        return Robolectric.buildActivity(ActivityOrderHistory.class, intent).setup().visible().get();
    }

    private static RecyclerView list(ActivityOrderHistory screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static int cellCount(ActivityOrderHistory screen) {
        return list(screen).getChildCount();
    }

    /** Lets the requests' answers reach the screen until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
