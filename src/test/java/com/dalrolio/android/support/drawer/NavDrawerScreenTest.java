package com.dalrolio.android.support.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.cookbook.CookbookTextInput;
import com.dalrolio.android.onboarding.ui.ActivityLogin;
import com.dalrolio.android.serializable.YelpSession;
import com.dalrolio.android.ui.activities.ActivitySettings;
import com.dalrolio.android.ui.activities.collections.ActivityCollectionsViewV2;
import com.dalrolio.android.ui.activities.nearby.ActivityNearby;
import com.dalrolio.android.ui.activities.nearby.NearbyIntents;
import com.dalrolio.android.ui.activities.profile.ActivityUserProfile;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
import org.robolectric.shadows.ShadowLog;

/**
 * The nearby screen's navigation drawer: it lists its entries for the user signed out or in (again
 * at once when the user logs in or out), a tapped entry opens its screen, and the drawer opened
 * logs its page view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class NavDrawerScreenTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        server.enqueue(new MockResponse().setBody("{\"businesses\": [], \"suggestions\": []}"));
    }

    @After
    public void stop() throws Exception {
        androidx.credentials.CredentialManager.signIn(null);
        server.shutdown();
    }

    @Test
    public void theDrawerListsTheSignedOutEntriesAndATapOpensItsScreen() throws Exception {
        ActivityNearby nearby = openNearby();
        List<String> entries = drawerTexts(nearby, 3);

        assertEquals(Arrays.asList("Nearby", "Log In", "Settings"), entries);

        shadowOf(nearby).clearNextStartedActivities();
        findText(nearby.findViewById(R.id.nav_drawer), "Settings").performClick();
        Intent started = shadowOf(nearby).getNextStartedActivity();
        assertEquals(ActivitySettings.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aSignedInUserGetsTheirEntriesInsteadOfLogIn() throws Exception {
        AppData.instance().getLoginManager().mSession =
                new YelpSession("Ann", "Lee", "u1", true, "token", "ann@example.com", 0, null, null, false);

        ActivityNearby nearby = openNearby();
        List<String> entries = drawerTexts(nearby, 6);

        assertEquals(Arrays.asList("Nearby", "About Me", "Notifications", "Messages", "Collections", "Settings"),
                entries);
        assertFalse(entries.contains("Log In"));

        shadowOf(nearby).clearNextStartedActivities();
        findText(nearby.findViewById(R.id.nav_drawer), "Collections").performClick();
        Intent started = shadowOf(nearby).getNextStartedActivity();
        assertEquals(ActivityCollectionsViewV2.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void loggingInFromTheDrawerListsTheSignedInEntriesAtOnce() throws Exception {
        ActivityNearby nearby = openNearby();
        drawerTexts(nearby, 3);
        shadowOf(nearby).clearNextStartedActivities();
        findText(nearby.findViewById(R.id.nav_drawer), "Log In").performClick();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(!"/account/login".equals(request.getPath()) ? "{}"
                        : "{\"first_name\": \"Ann\", \"last_name\": \"Lee\", \"user_id\": \"u1\", \"is_confirmed\": true,"
                        + " \"session_token\": \"tok\", \"email\": \"ann@example.com\", \"expiry\": 0, \"message\": {\"code\": 0}}");
            }
        });
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class,
                shadowOf(nearby).getNextStartedActivity()).setup().get();
        ((CookbookTextInput) login.findViewById(R.id.activity_login_editUsername)).getEditText().setText("ann@example.com");
        ((CookbookTextInput) login.findViewById(R.id.activity_login_editPassword)).getEditText().setText("secret");
        login.findViewById(R.id.activity_login_btn).performClick();

        assertEquals(Arrays.asList("Nearby", "About Me", "Notifications", "Messages", "Collections", "Settings"),
                drawerTexts(nearby, 6));
        assertTrue(login.isFinishing());
        shadowOf(nearby).clearNextStartedActivities();
        findText(nearby.findViewById(R.id.nav_drawer), "About Me").performClick();
        Intent profile = shadowOf(nearby).getNextStartedActivity();
        assertEquals(ActivityUserProfile.class.getName(), profile.getComponent().getClassName());
        assertEquals("u1", profile.getStringExtra("user_id"));
    }

    @Test
    public void aGoogleSignInFromTheDrawerListsTheSignedInEntriesAtOnce() throws Exception {
        ActivityNearby nearby = openNearby();
        drawerTexts(nearby, 3);
        shadowOf(nearby).clearNextStartedActivities();
        findText(nearby.findViewById(R.id.nav_drawer), "Log In").performClick();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(!"/account/google/signup".equals(request.getPath()) ? "{}"
                        : "{\"first_name\": \"Ann\", \"last_name\": \"Lee\", \"user_id\": \"u1\", \"is_confirmed\": true,"
                        + " \"session_token\": \"tok\", \"email\": \"ann@example.com\", \"expiry\": 0, \"message\": {\"code\": 0}}");
            }
        });
        android.os.Bundle token = new android.os.Bundle();
        token.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN", "g-token");
        androidx.credentials.CredentialManager.signIn(new androidx.credentials.CustomCredential(
                "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL", token));
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class,
                shadowOf(nearby).getNextStartedActivity()).setup().visible().get();
        findText(login.findViewById(R.id.recycler_view), login.getString(R.string.continue_with_google)).performClick();

        assertEquals(Arrays.asList("Nearby", "About Me", "Notifications", "Messages", "Collections", "Settings"),
                drawerTexts(nearby, 6));
        assertTrue(login.isFinishing());
    }

    @Test
    public void loggingOutInTheSettingsListsTheSignedOutEntriesAtOnce() throws Exception {
        AppData.instance().getLoginManager().mSession =
                new YelpSession("Ann", "Lee", "u1", true, "token", "ann@example.com", 0, null, null, false);
        ActivityNearby nearby = openNearby();
        drawerTexts(nearby, 6);
        shadowOf(nearby).clearNextStartedActivities();
        findText(nearby.findViewById(R.id.nav_drawer), "Settings").performClick();
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class,
                shadowOf(nearby).getNextStartedActivity()).setup().get();
        PreferenceScreen screen = settings.getPreferenceScreen();
        for (int i = 0; i < screen.getRootAdapter().getCount(); i++) {
            if (screen.getRootAdapter().getItem(i) == screen.findPreference("log_in")) {
                screen.onItemClick(settings.getListView(), null, i, 0);
            }
        }

        List<String> entries = drawerTexts(nearby, 1);
        for (int i = 0; i < 100 && !entries.contains("Log In"); i++) {
            entries = drawerTexts(nearby, 1);
        }
        assertEquals(Arrays.asList("Nearby", "Log In", "Settings"), entries);
    }

    @Test
    public void theDrawerOpenedLogsItsPageView() throws Exception {
        ActivityNearby nearby = openNearby();
        drawerTexts(nearby, 3);

        ((DrawerLayout) nearby.findViewById(R.id.drawer_layout)).openDrawer(nearby.findViewById(R.id.nav_drawer), false);
        shadowOf(Looper.getMainLooper()).idle();
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MetricsManager")) {
            logged |= item.msg.contains("drawer {growth.android.decluttered_drawer_experiment=");
        }
        assertTrue(logged);
    }

    @Test
    public void theToolbarsNavigationButtonOpensTheDrawer() {
        ActivityNearby nearby = openNearby();
        android.view.ViewGroup toolbar = nearby.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        DrawerLayout drawerLayout = nearby.findViewById(R.id.drawer_layout);
        for (int i = 0; i < 100 && !drawerLayout.isDrawerOpen(nearby.findViewById(R.id.nav_drawer)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawerLayout.computeScroll();
        }

        assertTrue(drawerLayout.isDrawerOpen(nearby.findViewById(R.id.nav_drawer)));
    }

    private static ActivityNearby openNearby() {
        Intent intent = NearbyIntents.createIntent(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(ActivityNearby.class, intent).setup().visible().get();
    }

    /** Waits for the drawer fragment in the nav_drawer frame to inflate and list its entries. */
    private static List<String> drawerTexts(ActivityNearby nearby, int minimum) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100 && texts.size() < minimum; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Fragment drawer = nearby.getSupportFragmentManager().findFragmentById(R.id.nav_drawer);
            assertTrue(String.valueOf(drawer), drawer instanceof BentoDrawerFragment);
            View list = drawer.getView().findViewById(R.id.dino_list);
            if (list == null) {
                continue;
            }
            list.measure(View.MeasureSpec.makeMeasureSpec(840, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 840, 4000);
            texts.clear();
            collectTexts(list, texts);
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
