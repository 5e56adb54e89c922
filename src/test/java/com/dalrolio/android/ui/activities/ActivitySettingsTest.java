package com.dalrolio.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceScreen;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.RemoteConfigPreferences;
import com.dalrolio.android.appdata.webrequests.LoginManager;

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

/** The settings screen of a signed-in account: a notification setting changed is saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySettingsTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void signIn() throws Exception {
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        server.enqueue(new MockResponse().setBody("{\"first_name\": \"Ann\", \"last_name\": \"Lee\", "
                + "\"user_id\": \"u1\", \"is_confirmed\": true, \"session_token\": \"tok\", "
                + "\"email\": \"ann@example.com\", \"expiry\": 0, \"location\": \"\", \"message\": {\"code\": 0}}"));
        server.enqueue(new MockResponse().setBody("{\"notification_schedule\": \"default\", \"compliment_alerts\": true}"));
        LoginManager manager = AppData.instance().getLoginManager();
        manager.login("ann@example.com", "secret", null);
        assertEquals("/account/login", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        for (int i = 0; i < 1000 && !manager.isLoggedIn(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("/account/config?session_token=tok", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        for (int i = 0; i < 1000 && manager.getAccountConfig() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void turningComplimentAlertsOffSavesItOnTheServer() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        ActivitySettings settings = openSettings();
        CheckBoxPreference compliments = tapCompliments(settings);

        RecordedRequest save = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/account/config/save", save.getPath());
        assertEquals("compliment_alerts=0&session_token=tok", save.getBody().readUtf8());
        for (int i = 0; i < 1000 && !compliments.isEnabled(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(compliments.isChecked());
        assertEquals(settings.getString(R.string.notification_settings_saved), ShadowToast.getTextOfLatestToast());
        assertEquals(RemoteConfigPreferences.ComplimentNotificationSetting.DISABLED,
                AppData.instance().getLoginManager().getAccountConfig().getComplimentNotificationSetting());
    }

    @Test
    public void aFailedSaveKeepsTheAccountsSettingAndLetsTheUserTryAgain() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));
        ActivitySettings settings = openSettings();
        CheckBoxPreference compliments = tapCompliments(settings);

        assertEquals("/account/config/save", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        for (int i = 0; i < 1000 && !compliments.isEnabled(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(compliments.isEnabled());
        assertEquals(RemoteConfigPreferences.ComplimentNotificationSetting.ENABLED,
                AppData.instance().getLoginManager().getAccountConfig().getComplimentNotificationSetting());
    }

    @Test
    public void aStartWithTheKeptSessionFetchesItsAccountConfigOnceSoTheAlertsCanBeSet() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"notification_schedule\": \"default\", \"compliment_alerts\": true}"));
        AppData.instance().onCreate(); // the app starts again, signed in with the kept session
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        LoginManager manager = AppData.instance().getLoginManager();

        assertEquals("/account/config?session_token=tok", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        for (int i = 0; i < 1000 && manager.getAccountConfig() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ActivitySettings settings = openSettings();
        assertTrue(settings.getPreferenceScreen().findPreference("notification_schedule_preference").isEnabled());
        assertTrue(settings.getPreferenceScreen().findPreference(settings.getString(R.string.key_compliments_notify)).isEnabled());
        assertEquals(com.dalrolio.android.services.push.AccountPushRegistrationService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertEquals(3, server.getRequestCount()); // the sign-in's two, and the start's one
    }

    @Test
    public void theFooterShowsTheAppsVersion() {
        android.widget.ListAdapter list = openSettings().getListView().getAdapter();
        View footer = list.getView(list.getCount() - 1, null, null);

        assertEquals("Version 1.0", ((android.widget.TextView) footer.findViewById(R.id.version)).getText().toString());
    }

    private static ActivitySettings openSettings() {
        return Robolectric.buildActivity(ActivitySettings.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivitySettings.class)).setup().get();
    }

    /** Taps the compliment alerts box (checked, as the account's config says); the setting is locked while it saves. */
    private static CheckBoxPreference tapCompliments(ActivitySettings settings) {
        PreferenceScreen screen = settings.getPreferenceScreen();
        CheckBoxPreference compliments = (CheckBoxPreference) screen.findPreference(settings.getString(R.string.key_compliments_notify));
        assertTrue(compliments.isEnabled());
        assertTrue(compliments.isChecked());
        for (int i = 0; i < screen.getRootAdapter().getCount(); i++) {
            if (screen.getRootAdapter().getItem(i) == compliments) {
                screen.onItemClick(settings.getListView(), null, i, 0);
            }
        }
        assertFalse(compliments.isEnabled());
        return compliments;
    }
}
