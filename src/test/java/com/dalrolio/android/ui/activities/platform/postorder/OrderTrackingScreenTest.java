package com.dalrolio.android.ui.activities.platform.postorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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

/**
 * The order tracking screen shows the tracked order's business and status and loads it again on a
 * pull to refresh; an order that can't be had shows the error panel, whose retry loads it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class OrderTrackingScreenTest {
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
    public void showsTheOrdersStatusAndRefreshesIt() throws Exception {
        server.enqueue(order("Preparing"));
        server.enqueue(order("Out for delivery"));
        ActivityOrderTracking screen = open();
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/ordering/order_details?order_id=o42", request.getPath());
        waitFor(() -> "Preparing".equals(statusShown(screen)));
        assertEquals("Order status", screen.getTitle().toString());

        pullToRefresh(screen);
        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        waitFor(() -> "Out for delivery".equals(statusShown(screen)));
    }

    @Test
    public void anOrderThatCantBeHadShowsTheErrorPanelAndItsRetryLoadsAgain() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));
        server.enqueue(order("Ready for pickup"));
        ActivityOrderTracking screen = open();
        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        waitFor(() -> screen.getErrorPanel().getVisibility() == View.VISIBLE);

        screen.getErrorPanel().findViewById(R.id.error_panel_button).performClick();
        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        waitFor(() -> "Ready for pickup".equals(statusShown(screen)));
        assertEquals(View.GONE, screen.getErrorPanel().getVisibility());
    }

    private static MockResponse order(String status) {
        return new MockResponse().setBody("{\"order\": {\"business\": {\"id\": \"biz1\", \"name\": \"Taqueria Uno\"}, \"status\": \""
                + status + "\"}}");
    }

    private static ActivityOrderTracking open() {
        Intent intent = new Intent(AppData.instance(), ActivityOrderTracking.class).putExtra("extra.order_id", "o42");
        return Robolectric.buildActivity(ActivityOrderTracking.class, intent).setup().visible().get();
    }

    /** What the layout does once the user pulls the list far enough. */
    private static void pullToRefresh(ActivityOrderTracking screen) throws Exception {
        SwipeRefreshLayout layout = screen.findViewById(R.id.swipe_to_refresh_layout);
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private static String statusShown(ActivityOrderTracking screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        if (list.getChildCount() == 0) {
            return null;
        }
        assertEquals("Taqueria Uno", ((TextView) list.getChildAt(0).findViewById(R.id.business_name)).getText().toString());
        return ((TextView) list.getChildAt(0).findViewById(R.id.order_status)).getText().toString();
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
