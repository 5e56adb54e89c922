package com.dalrolio.android.services.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

/** The account's push registration, run when the host starts the service. */
@RunWith(RobolectricTestRunner.class)
public class AccountPushRegistrationServiceTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheApiAtTheServer() throws Exception {
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        GcmRegistrationStore.getInstance().setRegistrationId("reg-1");
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private void start() {
        Robolectric.buildService(AccountPushRegistrationService.class, new Intent()).create().startCommand(0, 1);
    }

    @Test
    public void sendsTheStoredRegistrationOnceAndRemembersIt() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));

        start();
        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/push_notification/register", sent.getPath());
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("registration_id=reg-1")
                && body.contains("device_id=" + AppData.instance().deviceId()));
        for (int i = 0; i < 500 && !AppData.instance().preferences().isPushRegistered(); i++) {
            Thread.sleep(10);
        }
        assertTrue(AppData.instance().preferences().isPushRegistered());

        start();
        assertNull(server.takeRequest(1, TimeUnit.SECONDS));
    }

    @Test
    public void aSignInStartsTheRegistration() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"first_name\": \"Ann\", \"last_name\": \"Lee\", "
                + "\"user_id\": \"u1\", \"is_confirmed\": true, \"session_token\": \"tok\", "
                + "\"email\": \"ann@example.com\", \"expiry\": 0, \"location\": \"\", \"message\": {\"code\": 0}}"));
        server.enqueue(new MockResponse().setBody("{\"notification_schedule\": \"default\"}"));
        org.robolectric.Shadows.shadowOf(AppData.instance()).clearStartedServices(); // the start's request to the push service
        com.dalrolio.android.appdata.webrequests.LoginManager manager = AppData.instance().getLoginManager();
        manager.login("ann@example.com", "secret", null);
        for (int i = 0; i < 1000 && manager.getAccountConfig() == null; i++) {
            Thread.sleep(10);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }

        Intent started = org.robolectric.Shadows.shadowOf(AppData.instance()).getNextStartedService();
        assertEquals(AccountPushRegistrationService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void anApiRefusalEndsTheTriesAndLeavesTheAccountUnregistered() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(400).setBody("{\"error\": {\"code\": 1}}"));
        server.enqueue(new MockResponse().setBody("{}"));

        start();
        server.takeRequest(10, TimeUnit.SECONDS);
        assertNull("a refused registration was tried again", server.takeRequest(1, TimeUnit.SECONDS));
        assertFalse(AppData.instance().preferences().isPushRegistered());
    }
}
