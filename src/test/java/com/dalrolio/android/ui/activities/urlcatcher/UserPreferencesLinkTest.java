package com.dalrolio.android.ui.activities.urlcatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.LoginManager;
import com.dalrolio.android.ui.activities.profile.preferences.ActivityUserPreferencesPage;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The preferences link opened by its catcher: the signed-in user's preferences page, or why not. */
@RunWith(RobolectricTestRunner.class)
public class UserPreferencesLinkTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void thePreferencesLinkOpensTheSignedInUsersPreferencesAndAsksOthersToSignUp() throws Exception {
        Activity signedOut = open("yelp:///user/preferences");
        assertNull(shadowOf(signedOut).getNextStartedActivity());
        assertEquals(signedOut.getString(R.string.sign_up_preference_survey), ShadowToast.getTextOfLatestToast());
        assertTrue(signedOut.isFinishing());

        signIn();
        Activity catcher = open("yelp:///user/preferences");
        Intent opened = shadowOf(catcher).getNextStartedActivity();
        assertEquals(ActivityUserPreferencesPage.class.getName(), opened.getComponent().getClassName());
        assertEquals("u1", opened.getStringExtra("preferences_page_model_user_id"));
        assertEquals("deeplink", opened.getStringExtra("preferences_page_model_source"));
        assertTrue(catcher.isFinishing());
    }

    private void signIn() throws Exception {
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        server.enqueue(new MockResponse().setBody("{\"first_name\": \"Ann\", \"last_name\": \"Lee\", "
                + "\"user_id\": \"u1\", \"is_confirmed\": true, \"session_token\": \"tok\", "
                + "\"email\": \"ann@example.com\", \"expiry\": 0, \"location\": \"\", \"message\": {\"code\": 0}}"));
        server.enqueue(new MockResponse().setBody("{}"));
        LoginManager manager = AppData.instance().getLoginManager();
        manager.login("ann@example.com", "secret", null);
        server.takeRequest(10, TimeUnit.SECONDS);
        for (int i = 0; i < 1000 && !manager.isLoggedIn(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(manager.isConfirmed());
    }

    private static Activity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
                .setClass(RuntimeEnvironment.getApplication(), ActivityUserPreferencesPageUrlCatcher.class);
        return Robolectric.buildActivity(ActivityUserPreferencesPageUrlCatcher.class, intent).create().get();
    }
}
