package com.dalrolio.android.ui.activities.reviews.suggestions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.reviews.ActivityWarFlow;
import com.dalrolio.android.writereview.WriteReviewIntents;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The review flow opened without a business screen to start at (as a conversation's "write a
 * review" opens it) starts on the suggestions: the businesses the server suggests are listed, and
 * a tapped one opens the writing of its review. A failed load offers a retry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ReviewSuggestionsScreenTest {
    private final MockWebServer server = new MockWebServer();
    private final LinkedBlockingQueue<RecordedRequest> suggestionRequests = new LinkedBlockingQueue<>();
    private volatile MockResponse suggestions = new MockResponse().setBody("{\"suggestions\": [{\"business_id\": \"b7\"},"
            + " {\"business_id\": \"b8\"}], \"photos\": [], \"request_id\": \"q1\", \"basic_business_info_id_map\":"
            + " {\"b7\": {\"name\": \"Cafe Uno\"}, \"b8\": {\"name\": \"Bar Due\"}}}");

    @Before
    public void serve() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/user/review_suggestions/v1")) {
                    suggestionRequests.add(request);
                    return suggestions;
                }
                if (path.startsWith("/business/info")) {
                    return new MockResponse().setBody("{\"business\": {\"id\": \"b7\", \"name\": \"Cafe Uno\"}}");
                }
                return new MockResponse().setBody("{}");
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

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private Activity openFlow() {
        return Robolectric.buildActivity(ActivityWarFlow.class, WriteReviewIntents.getInstance().writeReviewIntent(
                RuntimeEnvironment.getApplication(), "b1", 0, "raq_inbox/survey", null, null)).setup().visible().get();
    }

    @Test
    public void theBusinessesTheServerSuggestsAreListed() throws Exception {
        Activity flow = openFlow();
        RecordedRequest request = suggestionRequests.poll(10, TimeUnit.SECONDS);
        assertTrue(request.getPath(), request.getPath().contains("source=add_review"));
        View root = flow.getWindow().getDecorView();
        idleUntil(() -> findText(root, "Bar Due") != null);

        assertNotNull(findText(root, "Cafe Uno"));
        assertNotNull(findText(root, "Bar Due"));
    }

    @Test
    public void aSuggestedBusinessOpensTheWritingOfItsReview() throws Exception {
        Activity flow = openFlow();
        View root = flow.getWindow().getDecorView();
        idleUntil(() -> findText(root, "Cafe Uno") != null);

        ((View) findText(root, "Cafe Uno").getParent()).performClick();
        idleUntil(() -> flow.findViewById(R.id.business_name) instanceof TextView
                && "Cafe Uno".contentEquals(((TextView) flow.findViewById(R.id.business_name)).getText())
                && flow.findViewById(R.id.review_text) != null);
        assertEquals("Cafe Uno", ((TextView) flow.findViewById(R.id.business_name)).getText().toString());
        assertNotNull(flow.findViewById(R.id.post_review));
    }

    @Test
    public void aFailedLoadOffersARetryThatAsksAgain() throws Exception {
        suggestions = new MockResponse().setResponseCode(500).setBody("{}");
        Activity flow = openFlow();
        assertNotNull(suggestionRequests.poll(10, TimeUnit.SECONDS));
        View root = flow.getWindow().getDecorView();
        idleUntil(() -> root.findViewById(R.id.error_panel_button) != null);

        suggestions = new MockResponse().setBody("{\"suggestions\": [{\"business_id\": \"b8\"}],"
                + " \"basic_business_info_id_map\": {\"b8\": {\"name\": \"Bar Due\"}}}");
        root.findViewById(R.id.error_panel_button).performClick();
        assertNotNull(suggestionRequests.poll(10, TimeUnit.SECONDS));
        idleUntil(() -> findText(root, "Bar Due") != null);
        assertNotNull(findText(root, "Bar Due"));
    }
}
