package com.dalrolio.android.ui.activities.businesspage.serviceofferings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.R;
import com.dalrolio.android.ui.activities.reviewpage.ActivityReviewsFilteredByHighlightPage;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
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
 * A business's service offerings: the services come most-mentioned first under the header that
 * invites the user to message the business, with when the owner verified them; a service opens the
 * reviews that mention it. A failed answer shows the error panel in place of the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ServiceOfferingsScreenTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new ArrayList<>();
    private volatile MockResponse offeringsAnswer;

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (paths) {
                    paths.add(request.getPath());
                }
                if (request.getPath().startsWith("/business/info")) {
                    return new MockResponse().setBody("{\"business\": {\"id\": \"biz1\", \"name\": \"Ray Roofing\","
                            + " \"phone\": \"+14155550100\"}}");
                }
                return offeringsAnswer;
            }
        });
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private ActivityServiceOfferings open() {
        return Robolectric.buildActivity(ActivityServiceOfferings.class,
                ServiceOfferingsIntents.createIntent(AppData.instance(), "biz1")).setup().visible().get();
    }

    @Test
    public void theServicesShowUnderTheMessageHeaderAndOpenTheirReviews() throws Exception {
        long threeDaysAgo = System.currentTimeMillis() / 1000 - 3 * 24 * 3600 - 60;
        offeringsAnswer = new MockResponse().setBody("{\"service_offerings\": ["
                + "{\"id\": \"s2\", \"name\": \"Painting\", \"options\": [], \"highlights\": []},"
                + "{\"id\": \"s1\", \"name\": \"Roof repair\", \"options\": [\"Shingles\", \"Gutters\"],"
                + " \"highlights\": [\"r7\", \"r8\"]}], \"timestamp\": " + threeDaysAgo + ","
                + " \"message_the_business_header\": {\"title\": \"Ask for a quote\"}}");
        ActivityServiceOfferings screen = open();
        idleUntil(() -> screen.findViewById(R.id.mtb_header).getVisibility() == View.VISIBLE);

        assertEquals("Ask for a quote", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertTrue(paths.toString(), paths.contains("/business/service_offerings?business_id=biz1"));
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = laidOut(screen);
        View first = list.getChildAt(0);
        assertEquals("Roof repair", ((TextView) first.findViewById(R.id.service_name)).getText().toString());
        assertEquals("Shingles, Gutters", ((TextView) first.findViewById(R.id.service_options)).getText().toString());
        assertEquals("Painting", ((TextView) list.getChildAt(1).findViewById(R.id.service_name)).getText().toString());
        assertEquals("Last verified 3 days ago",
                ((TextView) list.getChildAt(2).findViewById(R.id.verified_time_subtitle)).getText().toString());

        first.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityReviewsFilteredByHighlightPage.class.getName(), opened.getComponent().getClassName());
        assertEquals("r7", opened.getStringExtra("review_id"));
        assertEquals("Roof repair", opened.getStringExtra("title"));
    }

    @Test
    public void aFailedAnswerShowsTheErrorPanel() throws Exception {
        offeringsAnswer = new MockResponse().setResponseCode(500).setBody("{}");
        ActivityServiceOfferings screen = open();
        idleUntil(() -> screen.getErrorPanel().getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, screen.getErrorPanel().getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.mtb_header).getVisibility());
    }

    private static ListView laidOut(ActivityServiceOfferings screen) {
        ListView list = (ListView) screen.findViewById(R.id.service_offerings_fragment).findViewById(android.R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not reached", done.getAsBoolean());
    }
}
