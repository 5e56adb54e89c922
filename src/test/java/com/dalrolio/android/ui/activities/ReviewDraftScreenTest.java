package com.dalrolio.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.panels.titlebar.GenericTitlebar;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Writing a review, opened as the business page's review button opens it for a signed-in user: the
 * saved draft comes back from the API, and the rating and text written are saved to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ReviewDraftScreenTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void theDraftIsShownAndTheReviewWrittenIsSaved() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/account/login")) {
                    return new MockResponse().setBody("{\"user_id\": \"u1\", \"is_confirmed\": true,"
                            + " \"session_token\": \"tok\", \"expiry\": 0, \"message\": {\"code\": 0}}");
                }
                if (path.startsWith("/reviews/draft")) {
                    return new MockResponse().setBody("{\"draft\": {\"business_id\": \"b1\", \"rating\": 3,"
                            + " \"text\": \"The flan\"}}");
                }
                return new MockResponse().setBody("{}");
            }
        });
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        AppData.instance().getLoginManager().login("ann@example.com", "secret", (ok, e) -> { });
        idleUntil(() -> AppData.instance().getLoginManager().isLoggedIn());

        YelpBusiness business = YelpBusiness.CREATOR.parse(new JSONObject("{\"id\": \"b1\", \"name\": \"Cafe Uno\"}"));
        ActivityDraftReview screen = Robolectric.buildActivity(ActivityDraftReview.class,
                ActivityDraftReview.intentForReviewDraft(RuntimeEnvironment.getApplication(), business)).setup().get();
        EditText text = screen.findViewById(R.id.activity_draftreview_etReview);
        idleUntil(() -> text.getText().length() > 0);
        assertEquals("The flan", text.getText().toString());

        // the fourth of five stars is tapped
        View stars = screen.findViewById(R.id.activity_draftreview_ivRating);
        stars.layout(0, 0, 500, 100);
        long now = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 350, 50, 0));
        text.setText("The flan is the best in town.");
        ((GenericTitlebar) screen.findViewById(R.id.draftreview_titlebar)).getRightButton().performClick();

        RecordedRequest saved = null;
        for (RecordedRequest r; saved == null && (r = server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            saved = r.getPath().startsWith("/reviews/save_draft") ? r : null;
        }
        assertEquals("business_id=b1&text=The+flan+is+the+best+in+town.&rating=4&replace=yes&session_token=tok",
                saved.getBody().readUtf8());
        // the progress dialog goes, the saved note comes
        idleUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals(screen.getString(R.string.draft_saved),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
