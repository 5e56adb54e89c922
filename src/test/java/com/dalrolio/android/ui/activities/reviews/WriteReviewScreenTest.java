package com.dalrolio.android.ui.activities.reviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Writing a review, opened by the review flow's intent for a business: the business the API gives
 * shows, and the stars and text written are posted to the API; the flow then ends. A review the API
 * refuses shows its message and the screen stays. A signed-out user is asked to log in first. A
 * review left unposted is kept as a draft when the user leaves and chooses to save it, and opens again with its
 * text and stars.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class WriteReviewScreenTest {
    private static final String TEXT = "The flan is the best in town, the coffee is strong and the staff remember your name every time.";

    private final MockWebServer server = new MockWebServer();
    private final LinkedBlockingQueue<RecordedRequest> posts = new LinkedBlockingQueue<>();
    private volatile MockResponse startAnswer = new MockResponse().setBody("{}");
    private volatile MockResponse postAnswer = new MockResponse().setBody("{\"review\": {\"id\": \"r9\", \"rating\": 4},"
            + " \"is_converted_tip\": false, \"completed_tasks\": []}");

    @Before
    public void signIn() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/account/login")) {
                    return new MockResponse().setBody("{\"user_id\": \"u1\", \"is_confirmed\": true,"
                            + " \"session_token\": \"tok\", \"email\": \"ann@example.com\", \"expiry\": 0,"
                            + " \"message\": {\"code\": 0}}");
                }
                if (path.startsWith("/business/info")) {
                    return new MockResponse().setBody("{\"business\": {\"id\": \"b1\", \"name\": \"Cafe Uno\"}}");
                }
                if (path.startsWith("/reviews/start")) {
                    return startAnswer;
                }
                if (path.startsWith("/reviews/save")) {
                    posts.add(request);
                    return postAnswer;
                }
                return new MockResponse().setBody("{}");
            }
        });
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        AppData.instance().getLoginManager().login("ann@example.com", "secret", (ok, e) -> { });
        idleUntil(() -> AppData.instance().getLoginManager().isLoggedIn());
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

    /** Opens the review flow for the business, rates it four stars, writes the review and posts it. */
    private Activity writeAndPost() throws Exception {
        Activity flow = Robolectric.buildActivity(ActivityWarFlow.class, WarFlowRouter.INSTANCE.createWriteReviewIntent(
                RuntimeEnvironment.getApplication(), "b1", "business/review/write/button_bar",
                null, com.dalrolio.android.model.reviews.app.WarToast.NO_TOAST, null, null)).setup().visible().get();
        idleUntil(() -> flow.findViewById(R.id.business_name) != null
                && "Cafe Uno".contentEquals(((TextView) flow.findViewById(R.id.business_name)).getText()));
        assertEquals("Cafe Uno", ((TextView) flow.findViewById(R.id.business_name)).getText().toString());

        ((ViewGroup) flow.findViewById(R.id.review_rating)).getChildAt(3).performClick();
        ((EditText) flow.findViewById(R.id.review_text)).setText(TEXT);
        flow.findViewById(R.id.post_review).performClick();
        return flow;
    }

    @Test
    public void theReviewWrittenIsPostedForTheBusiness() throws Exception {
        Activity flow = writeAndPost();

        RecordedRequest post = posts.poll(10, TimeUnit.SECONDS);
        String body = post.getBody().readUtf8();
        assertTrue(body, body.startsWith("business_id=b1&text=The+flan+is+the+best+in+town"));
        assertTrue(body, body.contains("&rating=4&source=business%2Freview%2Fwrite%2Fbutton_bar"));
        idleUntil(flow::isFinishing);
        assertTrue(flow.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(flow).getResultCode());
    }

    @Test
    public void aSignedOutUsersReviewAsksThemToLogInFirst() throws Exception {
        AppData.instance().getLoginManager().logout();
        Activity flow = writeAndPost();

        Intent login = shadowOf(flow).getNextStartedActivityForResult().intent;
        assertEquals(ActivityContextualLogin.class.getName(), login.getComponent().getClassName());
        ActivityContextualLogin screen = Robolectric.buildActivity(ActivityContextualLogin.class, login).setup().get();
        assertEquals(screen.getString(R.string.review), ((TextView) screen.findViewById(R.id.title_text)).getText().toString());
        assertTrue(posts.isEmpty());
    }

    @Test
    public void aSignInFromTheReviewsLogInPostsTheReviewOnce() throws Exception {
        AppData.instance().getLoginManager().logout();
        Activity flow = writeAndPost();
        ShadowActivity.IntentForResult login = shadowOf(flow).getNextStartedActivityForResult();
        assertEquals(1081, login.requestCode);
        shadowOf(flow).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TEXT, ((EditText) flow.findViewById(R.id.review_text)).getText().toString());
        assertFalse(flow.isFinishing());

        flow.findViewById(R.id.post_review).performClick();
        login = shadowOf(flow).getNextStartedActivityForResult();
        AppData.instance().getLoginManager().login("ann@example.com", "secret", (ok, e) -> { });
        idleUntil(() -> AppData.instance().getLoginManager().isLoggedIn());
        shadowOf(flow).receiveResult(login.intent, Activity.RESULT_OK, new Intent());

        String body = posts.poll(10, TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(body, body.startsWith("business_id=b1&text=The+flan+is+the+best+in+town"));
        assertTrue(body, body.contains("&rating=4&"));
        idleUntil(flow::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(flow).getResultCode());
        assertTrue(posts.isEmpty());
    }

    @Test
    public void aRefusedReviewShowsTheApisMessageAndStays() throws Exception {
        postAnswer = new MockResponse().setBody("{\"error\": {\"code\": \"BUSINESS_NOT_FOUND\","
                + " \"localized_description\": \"This business is closed to reviews.\"}}");
        Activity flow = writeAndPost();
        posts.poll(10, TimeUnit.SECONDS);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);

        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("This business is closed to reviews.", message.getText().toString());
        assertFalse(flow.isFinishing());
    }

    @Test
    public void aReviewLeftUnpostedIsKeptAsADraft() throws Exception {
        Activity flow = Robolectric.buildActivity(ActivityWarFlow.class, WarFlowRouter.INSTANCE.createWriteReviewIntent(
                RuntimeEnvironment.getApplication(), "b1", "business/review/write/button_bar",
                null, com.dalrolio.android.model.reviews.app.WarToast.NO_TOAST, null, null)).setup().visible().get();
        idleUntil(() -> flow.findViewById(R.id.review_text) != null);
        ((ViewGroup) flow.findViewById(R.id.review_rating)).getChildAt(2).performClick();
        ((EditText) flow.findViewById(R.id.review_text)).setText(TEXT);

        ((androidx.activity.ComponentActivity) flow).getOnBackPressedDispatcher().onBackPressed();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecordedRequest draft = posts.poll(10, TimeUnit.SECONDS);
        assertTrue(draft.getPath(), draft.getPath().startsWith("/reviews/save_draft"));
        String body = draft.getBody().readUtf8();
        assertTrue(body, body.startsWith("business_id=b1&text=The+flan+is+the+best+in+town"));
        assertTrue(body, body.contains("&rating=3"));
        idleUntil(flow::isFinishing);
        assertTrue(flow.isFinishing());
    }

    @Test
    public void aKeptDraftOpensAgainWithItsTextAndStars() throws Exception {
        startAnswer = new MockResponse().setBody("{\"draft\": {\"text\": \"" + TEXT + "\", \"rating\": 3},"
                + " \"review_state\": \"drafted\"}");
        Activity flow = Robolectric.buildActivity(ActivityWarFlow.class, WarFlowRouter.INSTANCE.createWriteReviewIntent(
                RuntimeEnvironment.getApplication(), "b1", "business/review/write/button_bar",
                null, com.dalrolio.android.model.reviews.app.WarToast.NO_TOAST, null, null)).setup().visible().get();
        idleUntil(() -> flow.findViewById(R.id.review_text) != null
                && TEXT.contentEquals(((EditText) flow.findViewById(R.id.review_text)).getText()));

        assertEquals(TEXT, ((EditText) flow.findViewById(R.id.review_text)).getText().toString());
        assertEquals(3f, ((com.dalrolio.android.cookbook.CookbookReviewRibbon) flow.findViewById(R.id.review_rating))
                .getSelectedRating(), 0f);
    }
}
