package com.dalrolio.android.ui.activities.reviews.delete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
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
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Deleting a review, opened with the extras the screen reads (no intent factory of the app opens
 * it): the reasons picked and the comment are sent; no reason picked keeps the user on the
 * reasons; a deletion the API refuses is told.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ReviewDeleteScreenTest {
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

    private static ActivityReviewDelete open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityReviewDelete.class)
                .putExtra("review_id", "r1").putExtra("business_name", "Cafe Uno");
        return Robolectric.buildActivity(ActivityReviewDelete.class, intent).setup().visible().get();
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

    /** Taps the reason row at the position, as shown. */
    private static void pickReason(ActivityReviewDelete screen, int position) {
        RecyclerView list = screen.findViewById(android.R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Picks the first reason, goes on to the comment and removes the review. */
    private static void delete(ActivityReviewDelete screen, String comment) {
        pickReason(screen, 0);
        screen.findViewById(R.id.continue_button).performClick();
        ((TextView) screen.findViewById(R.id.comment_box)).setText(comment);
        screen.findViewById(R.id.delete_review_button).performClick();
    }

    @Test
    public void theReasonsPickedAreSentWithTheComment() throws Exception {
        ActivityReviewDelete screen = open();
        assertEquals(5, ((RecyclerView) screen.findViewById(android.R.id.list)).getAdapter().getItemCount());
        server.enqueue(new MockResponse().setBody(
                "{\"result\": \"success\", \"deleted_review\": {\"id\": \"r1\"}, \"previous_review\": {\"id\": \"r0\"}}"));
        delete(screen, "Settled with the owner");

        RecordedRequest request = takeRequest();
        assertEquals("/reviews/delete", request.getRequestUrl().encodedPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("review_id=r1"));
        assertTrue(body, body.contains("reasons=reason_legal_action"));
        assertTrue(body, body.contains("comment=Settled+with+the+owner"));
        idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("r1", shadowOf(screen).getResultIntent().getStringExtra("deleted_review_id"));
        assertEquals("r0", shadowOf(screen).getResultIntent().getStringExtra("previous_review_id"));
    }

    @Test
    public void noReasonPickedKeepsTheReasons() {
        ActivityReviewDelete screen = open();
        screen.findViewById(R.id.continue_button).performClick();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.error_notification).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.reasons).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.comment).getVisibility());
    }

    @Test
    public void aDeletionTheApiRefusesIsTold() throws Exception {
        ActivityReviewDelete screen = open();
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        delete(screen, "");

        assertNotNull(takeRequest());
        // A progress dialog may stand first while the request runs: wait for the error's own.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && screen.getText(R.string.error_removing_review)
                .equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(screen.getText(R.string.error_removing_review), shadowOf(dialog).getMessage());
        assertFalse(screen.isFinishing());
    }
}
