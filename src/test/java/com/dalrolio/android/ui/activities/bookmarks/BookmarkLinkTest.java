package com.dalrolio.android.ui.activities.bookmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.LoginManager;
import com.dalrolio.android.cookbook.CookbookTextInput;
import com.dalrolio.android.onboarding.ui.ActivityLogin;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.ui.activities.urlcatcher.ActivityBookmarksUrlCatcher;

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

/**
 * The bookmark link: a signed-out user is asked to log in first; a signed-in one gets the business
 * bookmarked (the request the server receives) and its page opened.
 */
@RunWith(RobolectricTestRunner.class)
public class BookmarkLinkTest {
    private static final String LINK = "http://www.dalrolio.example/bookmark?biz_id=b1";
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        answer(java.util.Collections.singletonMap("/bookmarks/add", new MockResponse().setBody(
                "{\"bookmark\": {\"id\": \"k1\", \"business_id\": \"b1\"}, \"completed_tasks\": []}")));
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void theLinkBookmarksTheBusinessBehindTheLoginAndOpensItsPage() throws Exception {
        Intent login = shadowOf(open()).getNextStartedActivity();
        assertEquals("com.dalrolio.android.onboarding.ui.ActivityLogin", login.getComponent().getClassName());
        Intent next = login.getParcelableExtra("next_intent");
        assertEquals(ActivityAddBookmark.class.getName(), next.getComponent().getClassName());

        signIn();
        Intent addBookmark = shadowOf(open()).getNextStartedActivity();
        assertEquals(ActivityAddBookmark.class.getName(), addBookmark.getComponent().getClassName());

        ActivityAddBookmark screen = Robolectric.buildActivity(ActivityAddBookmark.class, addBookmark).setup().get();
        RecordedRequest sent = takeRequestTo("/bookmarks/add");
        assertTrue(sent.getBody().readUtf8().contains("business_id=b1"));
        ComponentName businessPage = BusinessIntentFactory.createIntent(screen, "b1").getComponent();
        Intent page = null;
        for (int i = 0; i < 100 && page == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            // A screen an earlier test left may start another; the business page is the one this link opens.
            for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
                if (businessPage.equals(started.getComponent())) page = started;
            }
        }
        assertNotNull(page);
        assertEquals("b1", page.getStringExtra("business_id"));
    }

    @Test
    public void theLinksLoginOpensTheBookmarkingOnceSignedInAndNothingOnBack() throws Exception {
        Activity catcher = open();
        Intent forLogin = shadowOf(catcher).getNextStartedActivity();
        shadowOf(catcher).clearNextStartedActivities();
        ActivityLogin back = Robolectric.buildActivity(ActivityLogin.class, forLogin).setup().get();
        back.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(back.isFinishing());
        assertNull(shadowOf(back).getNextStartedActivity());

        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class, forLogin).setup().get();
        ((CookbookTextInput) login.findViewById(com.dalrolio.android.R.id.activity_login_editUsername)).getEditText()
                .setText("ann@example.com");
        ((CookbookTextInput) login.findViewById(com.dalrolio.android.R.id.activity_login_editPassword)).getEditText()
                .setText("secret");
        login.findViewById(com.dalrolio.android.R.id.activity_login_btn).performClick();
        for (int i = 0; i < 1000 && !login.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(ActivityAddBookmark.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theBookmarkingScreenClosesOnceTheBusinessPageOpens() throws Exception {
        signIn();
        ActivityAddBookmark screen = Robolectric.buildActivity(ActivityAddBookmark.class,
                ActivityAddBookmark.createIntent(RuntimeEnvironment.getApplication(), "b1")).setup().get();
        takeRequestTo("/bookmarks/add");
        for (int i = 0; i < 1000 && !screen.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.isFinishing());
    }

    /** The next request the server received for the path (others, such as the account's settings, are passed over). */
    private RecordedRequest takeRequestTo(String path) throws InterruptedException {
        for (RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS); request != null;
                request = server.takeRequest(5, TimeUnit.SECONDS)) {
            if (path.equals(request.getRequestUrl().encodedPath())) {
                return request;
            }
        }
        throw new AssertionError("no request to " + path);
    }

    private static Activity open() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)).addCategory(Intent.CATEGORY_BROWSABLE)
                .setClass(RuntimeEnvironment.getApplication(), ActivityBookmarksUrlCatcher.class);
        return Robolectric.buildActivity(ActivityBookmarksUrlCatcher.class, intent).create().get();
    }

    @Test
    public void aLinkNamingNoBusinessOpensNothing() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.dalrolio.example/bookmark"))
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setClass(RuntimeEnvironment.getApplication(), ActivityBookmarksUrlCatcher.class);
        Activity catcher = Robolectric.buildActivity(ActivityBookmarksUrlCatcher.class, intent).create().get();
        assertNull(shadowOf(catcher).getNextStartedActivity());
        assertTrue(catcher.isFinishing());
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
