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
    public void anApiRefusalEndsTheTriesAndLeavesTheAccountUnregistered() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(400).setBody("{\"error\": {\"code\": 1}}"));
        server.enqueue(new MockResponse().setBody("{}"));

        start();
        server.takeRequest(10, TimeUnit.SECONDS);
        assertNull("a refused registration was tried again", server.takeRequest(1, TimeUnit.SECONDS));
        assertFalse(AppData.instance().preferences().isPushRegistered());
    }
}
