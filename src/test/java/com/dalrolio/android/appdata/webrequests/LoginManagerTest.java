package com.dalrolio.android.appdata.webrequests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.RemoteConfigPreferences;
import com.dalrolio.android.utils.ApiResultCode;

import java.util.Locale;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Signing in and out through the app's sign-in service against a local server. */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {
    private final MockWebServer server = new MockWebServer();
    private Boolean success;
    private YelpException error;

    @Before
    public void pointTheApiAtTheServer() throws Exception {
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private void signIn(LoginManager manager, String password) throws Exception {
        manager.login("ann@example.com", password, (ok, e) -> {
            success = ok;
            error = e;
        });
        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/account/login", sent.getPath());
        assertEquals("email=ann%40example.com&password=" + password, sent.getBody().readUtf8());
        for (int i = 0; i < 1000 && success == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void signingInHoldsTheSessionAndSigningOutEndsItOnTheServerToo() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"first_name\": \"Ann\", \"last_name\": \"Lee\", "
                + "\"user_id\": \"u1\", \"is_confirmed\": true, \"session_token\": \"tok\", "
                + "\"email\": \"ann@example.com\", \"expiry\": 0, \"location\": \"\", \"message\": {\"code\": 0}}"));
        server.enqueue(new MockResponse().setBody("{\"notification_schedule\": \"none\"}"));
        server.enqueue(new MockResponse().setBody("{}"));
        LoginManager manager = AppData.instance().getLoginManager();

        signIn(manager, "secret");
        assertTrue(success);
        assertTrue(AppData.instance().isLoggedIn());
        assertEquals("tok", manager.getSessionToken());
        assertEquals("u1", AppData.instance().getSession().getCurrentUser().getId());
        assertEquals("/account/config?session_token=tok", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        for (int i = 0; i < 1000 && manager.getAccountConfig() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(RemoteConfigPreferences.NotificationSchedule.NO_ALERTS, manager.getNotificationsPref());

        manager.logout();
        assertFalse(manager.isLoggedIn());
        assertFalse(AppData.instance().isLoggedIn());
        RecordedRequest logout = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/account/logout?session_token=tok", logout.getPath());
        assertEquals("session_token=tok", logout.getBody().readUtf8());
    }

    @Test
    public void signingInKeepsNoPasswordInTheSettings() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"first_name\": \"Ann\", \"last_name\": \"Lee\", "
                + "\"user_id\": \"u1\", \"is_confirmed\": true, \"session_token\": \"tok\", "
                + "\"email\": \"ann@example.com\", \"expiry\": 0, \"location\": \"\", \"message\": {\"code\": 0}}"));
        server.enqueue(new MockResponse().setBody("{\"notification_schedule\": \"none\"}"));

        signIn(AppData.instance().getLoginManager(), "secret");
        assertTrue(success);
        assertFalse(AppData.instance().getApplicationSettings().getPreferences().getAll().containsValue("secret"));
    }

    @Test
    public void aWrongPasswordReportsTheApiErrorAndSignsNoOneIn() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(400).setBody(
                "{\"error\": {\"code\": 10, \"localized_description\": \"Wrong email or password\"}}"));
        LoginManager manager = AppData.instance().getLoginManager();

        signIn(manager, "wrong");
        assertFalse(success);
        assertEquals(ApiResultCode.INVALID_CREDENTIALS, ((ApiException) error).getResultCode());
        assertFalse(manager.isLoggedIn());
        assertFalse(AppData.instance().isLoggedIn());
    }

    @Test
    public void aCancelledSignUpSignsNoOneIn() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"user_id\": \"u1\", \"session_token\": \"tok\", \"message\": {\"code\": 0}}"));
        LoginManager manager = AppData.instance().getLoginManager();

        manager.signUp("Ann", "Lee", "ann@example.com", "secret", null, "94107", null, null, null,
                Locale.US, false, (ok, e) -> success = ok, null);
        assertEquals("/account/create", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        manager.cancel();
        // requests run one after another: this one runs once the sign-up's has ended
        FutureTask<Void> afterTheSignUp = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(afterTheSignUp);
        afterTheSignUp.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(success);
        assertFalse(manager.isLoggedIn());
    }
}
