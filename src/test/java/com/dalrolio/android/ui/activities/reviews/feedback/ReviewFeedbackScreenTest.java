package com.dalrolio.android.ui.activities.reviews.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;

import java.util.concurrent.TimeUnit;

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
 * A review's voters, opened with the extras the screen reads (no intent factory of the app opens
 * it): each voter's vote, the others counted in the last row, a voter's profile a tap away; a
 * failed load shows the error panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ReviewFeedbackScreenTest {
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

    private static ActivityReviewFeedback open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityReviewFeedback.class)
                .putExtra("review_id", "r1").putExtra("reviewer", "Carl")
                .putExtra("total_feedbacks", 5).putExtra("voter_count", 2);
        return Robolectric.buildActivity(ActivityReviewFeedback.class, intent).setup().visible().get();
    }

    private RecordedRequest takeRequest() throws InterruptedException {
        RecordedRequest request = null;
        for (int i = 0; i < 300 && request == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            request = server.takeRequest(20, TimeUnit.MILLISECONDS);
        }
        return request;
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static View row(ActivityReviewFeedback screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void theVotersAreListedWithTheOthersCounted() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"votes\": ["
                + "{\"feedback_value\": \"useful\", \"user\": {\"id\": \"u1\", \"name\": \"Ana L.\"}},"
                + "{\"feedback_value\": \"funny\", \"user\": {\"id\": \"u2\", \"name\": \"Bo K.\"}}]}"));
        ActivityReviewFeedback screen = open();

        RecordedRequest request = takeRequest();
        assertEquals("/reviews/votes", request.getRequestUrl().encodedPath());
        assertEquals("r1", request.getRequestUrl().queryParameter("review_id"));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Carl's review", screen.getTitle().toString());
        assertEquals("Ana L. thought this was useful", text(row(screen, 0)));
        assertEquals("Bo K. thought this was funny", text(row(screen, 1)));
        assertEquals("3 others voted for this review", text(row(screen, 2)));

        row(screen, 0).performClick();
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals("u1", profile.getStringExtra("user_id"));
    }

    @Test
    public void aFailedLoadShowsTheErrorPanel() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        ActivityReviewFeedback screen = open();

        assertNotNull(takeRequest());
        idleUntil(() -> screen.getErrorPanel().getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.getErrorPanel().getVisibility());
    }
}
