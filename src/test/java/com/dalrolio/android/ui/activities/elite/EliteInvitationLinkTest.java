package com.dalrolio.android.ui.activities.elite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.LoginManager;
import com.dalrolio.android.ui.activities.urlcatcher.ActivityEliteInvitationAcceptUrlCatcher;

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
import org.robolectric.shadows.ShadowToast;

/**
 * The elite invitation link: the welcome opens behind the login, accepts the invitation and
 * welcomes the user to their city's elite squad; a refused invitation is told and the welcome
 * closes.
 */
@RunWith(RobolectricTestRunner.class)
public class EliteInvitationLinkTest {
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
    public void theLinkAcceptsTheInvitationAndWelcomesTheUser() throws Exception {
        java.util.Map<String, MockResponse> answers = new java.util.HashMap<>();
        answers.put("/elite/accept_invitation", new MockResponse().setBody("{\"location\": {\"name\": \"Springfield\"}}"));
        answers.put("/user/profile", new MockResponse().setBody(
                "{\"user\": {\"id\": \"u1\", \"name\": \"Ann Lee\", \"elite_years\": [2024, 2025]}}"));
        answer(answers);
        signIn();
        ActivityEliteWelcomeSplash splash = Robolectric.buildActivity(ActivityEliteWelcomeSplash.class, openLink())
                .setup().get();

        RecordedRequest accept = takeRequestTo("/elite/accept_invitation");
        assertTrue(accept.getBody().readUtf8().contains("user_id=u1"));
        assertEquals("u1", takeRequestTo("/user/profile").getRequestUrl().queryParameter("user_id"));
        TextView title = splash.findViewById(R.id.message_title);
        for (int i = 0; i < 100 && title.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(splash.getString(R.string.elite_welcome_title, "Ann Lee", "Springfield"),
                title.getText().toString());
    }

    @Test
    public void aRefusedInvitationIsToldAndTheWelcomeCloses() throws Exception {
        answer(java.util.Collections.singletonMap("/elite/accept_invitation",
                new MockResponse().setResponseCode(500).setBody("error")));
        signIn();
        ActivityEliteWelcomeSplash splash = Robolectric.buildActivity(ActivityEliteWelcomeSplash.class, openLink())
                .setup().get();
        takeRequestTo("/elite/accept_invitation");
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(splash.isFinishing());
        assertTrue(ShadowToast.shownToastCount() > 0);
    }

    /**
     * The next request the server received for the path (others, such as the account's settings, are passed over);
     * the main looper runs meanwhile, as the answers of earlier requests come back on it.
     */
    private RecordedRequest takeRequestTo(String path) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            RecordedRequest request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            if (request != null && path.equals(request.getRequestUrl().encodedPath())) {
                return request;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no request to " + path);
    }

    /** Opens the invitation link for user u1; the signed-in user goes straight on to the welcome. */
    private static Intent openLink() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.dalrolio.example/elite/accept_invitation/u1"))
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setClass(RuntimeEnvironment.getApplication(), ActivityEliteInvitationAcceptUrlCatcher.class);
        ActivityEliteInvitationAcceptUrlCatcher catcher =
                Robolectric.buildActivity(ActivityEliteInvitationAcceptUrlCatcher.class, link).create().get();
        Intent opened = shadowOf(catcher).getNextStartedActivity();
        assertEquals(ActivityEliteWelcomeSplash.class.getName(), opened.getComponent().getClassName());
        assertTrue(catcher.isFinishing());
        return opened;
    }

    /** Signs Ann (u1) in; the server answers the login and the account's settings it asks for next. */
    private void signIn() throws Exception {
        LoginManager manager = AppData.instance().getLoginManager();
        manager.login("ann@example.com", "secret", null);
        for (int i = 0; i < 1000 && !manager.isLoggedIn(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(manager.isLoggedIn());
    }

    /** Answers each path the screens ask with its body; the login and account settings with Ann's. */
    private void answer(final java.util.Map<String, MockResponse> answers) {
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.equals("/account/login")) {
                    return new MockResponse().setBody("{\"first_name\": \"Ann\", \"last_name\": \"Lee\", "
                + "\"user_id\": \"u1\", \"is_confirmed\": true, \"session_token\": \"tok\", "
                + "\"email\": \"ann@example.com\", \"expiry\": 0, \"location\": \"\", \"message\": {\"code\": 0}}");
                }
                MockResponse answer = answers.get(path);
                return answer != null ? answer : new MockResponse().setBody("{}");
            }
        });
    }
}
