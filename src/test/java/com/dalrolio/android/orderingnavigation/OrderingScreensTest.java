package com.dalrolio.android.orderingnavigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.platform.postorder.orderdetails.ActivityOrderDetails;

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
import org.robolectric.shadows.ShadowToast;

/**
 * Ordering on a business's native platform: the ordering screen shows the business's cart, places
 * its order (for delivery when the platform delivers) and the placed order's details follow, with
 * its business and status. An order the API refuses says why and stays on the ordering screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class OrderingScreensTest {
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
    public void placesTheCartsOrderAndShowsItsDetails() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"cart\": \"cart7\", \"message\": \"2 burritos\"}"));
        server.enqueue(new MockResponse().setBody("{\"order_id\": \"o42\"}"));
        server.enqueue(new MockResponse().setBody(
                "{\"order\": {\"business\": {\"id\": \"biz1\", \"name\": \"Taqueria Uno\"}, \"status\": \"Preparing\"}}"));
        ActivityOrdering ordering = open();
        RecordedRequest cart = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(cart);
        assertTrue(cart.getPath(), cart.getPath().startsWith("/ordering/cart?")
                && cart.getPath().contains("business_id=biz1") && cart.getPath().contains("platform_id=plat9"));
        TextView summary = ordering.findViewById(R.id.cart_summary);
        waitFor(() -> "2 burritos".contentEquals(summary.getText()));

        ordering.findViewById(R.id.place_order_button).performClick();
        RecordedRequest order = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(order);
        assertEquals("/ordering/order", order.getPath());
        String body = order.getBody().readUtf8();
        assertTrue(body, body.contains("business_id=biz1") && body.contains("cart_id=cart7")
                && body.contains("fulfillment_type=at_customer") && body.contains("is_scheduled=false"));
        waitFor(() -> shadowOf(ordering).peekNextStartedActivity() != null);

        Intent next = shadowOf(ordering).getNextStartedActivity();
        assertEquals(ActivityOrderDetails.class.getName(), next.getComponent().getClassName());
        ActivityOrderDetails details = Robolectric.buildActivity(ActivityOrderDetails.class, next).setup().visible().get();
        RecordedRequest detailsRequest = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(detailsRequest);
        assertEquals("/ordering/order_details?order_id=o42", detailsRequest.getPath());
        RecyclerView list = details.findViewById(R.id.recycler_view);
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0;
        });
        assertEquals("Taqueria Uno", ((TextView) list.getChildAt(0).findViewById(R.id.business_name)).getText().toString());
        assertEquals("Preparing", ((TextView) list.getChildAt(0).findViewById(R.id.order_status)).getText().toString());
    }

    @Test
    public void anOrderTheApiRefusesSaysWhy() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"cart\": \"cart7\", \"message\": \"2 burritos\"}"));
        server.enqueue(new MockResponse().setResponseCode(400).setBody(
                "{\"error\": {\"code\": 1, \"localized_description\": \"The kitchen is closed\"}}"));
        ActivityOrdering ordering = open();
        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        View placeOrder = ordering.findViewById(R.id.place_order_button);
        waitFor(placeOrder::isEnabled);

        placeOrder.performClick();
        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The kitchen is closed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(ordering).getNextStartedActivity());
    }

    private static ActivityOrdering open() {
        return Robolectric.buildActivity(ActivityOrdering.class, OrderingIntents.createIntent(AppData.instance(), "biz1",
                "source_business_page", "plat9", "food_at_customer", null, null)).setup().visible().get();
    }

    /** Lets the requests' answers reach the screens until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
