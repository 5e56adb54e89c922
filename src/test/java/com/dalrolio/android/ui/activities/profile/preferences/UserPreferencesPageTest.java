package com.dalrolio.android.ui.activities.profile.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;

import java.time.Duration;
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
import org.robolectric.annotation.Config;

/**
 * The preferences page, opened with the intent its router builds: it loads the user's preferences
 * from a local server, and a preference changed is saved there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class UserPreferencesPageTest {
    private static final String PREFERENCES = "{\"preferences\": {\"id\": \"p1\","
            + " \"dietary\": [{\"key\": \"vegan\", \"title\": \"Vegan\", \"value\": false}],"
            + " \"food\": [{\"key\": \"tacos\", \"title\": \"Tacos\", \"value\": true}]}}";
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        AppData.instance().getUserPreferencesCache().clear();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void aPreferenceChangedIsSaved() throws Exception {
        server.enqueue(new MockResponse().setBody(PREFERENCES));
        server.enqueue(new MockResponse().setBody("{}"));
        ActivityUserPreferencesPage page = open();

        RecordedRequest load = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/user/preferences", load.getRequestUrl().encodedPath());
        assertEquals("u1", load.getRequestUrl().queryParameter("user_id"));
        CheckBox vegan = waitForOption(page);
        assertEquals("Vegan", vegan.getText().toString());
        assertFalse(vegan.isChecked());
        TextView save = page.findViewById(R.id.save_preferences_button);
        assertFalse(save.isEnabled());

        vegan.performClick();
        idle();
        assertTrue(firstOption(page).isChecked());
        assertTrue(save.isEnabled());
        assertEquals("Save 1 change", save.getText().toString());

        save.performClick();
        RecordedRequest saved = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(saved);
        assertEquals("/user/preferences/save", saved.getRequestUrl().encodedPath());
        String body = saved.getBody().readUtf8();
        assertTrue(body, body.contains("vegan=true"));
        assertTrue(body, body.contains("preferences_id=p1"));
        assertFalse(body, body.contains("tacos"));
        for (int i = 0; i < 50 && save.isEnabled(); i++) {
            idle();
        }
        assertFalse(save.isEnabled());
        assertEquals("Saved", save.getText().toString());
    }

    @Test
    public void aFailedLoadOffersARetryThatShowsThePreferences() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));
        server.enqueue(new MockResponse().setBody(PREFERENCES));
        ActivityUserPreferencesPage page = open();

        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        View panel = null;
        for (int i = 0; i < 50 && (panel == null || panel.getVisibility() != View.VISIBLE); i++) {
            idle();
            panel = page.getErrorPanel();
        }
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.preferences_page_root).getVisibility());

        panel.findViewById(R.id.error_panel_button).performClick();
        assertEquals("Vegan", waitForOption(page).getText().toString());
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.preferences_page_root).getVisibility());
    }

    private static ActivityUserPreferencesPage open() {
        return Robolectric.buildActivity(ActivityUserPreferencesPage.class, UserPreferencesPageRouter.createIntent(
                RuntimeEnvironment.getApplication(), "u1",
                UserPreferencesPageRouter.PreferencesPageSource.USER_PROFILE)).setup().visible().get();
    }

    private static CheckBox waitForOption(ActivityUserPreferencesPage page) throws InterruptedException {
        CheckBox option = null;
        for (int i = 0; i < 50 && option == null; i++) {
            idle();
            option = firstOption(page);
        }
        assertNotNull(option);
        return option;
    }

    private static CheckBox firstOption(ActivityUserPreferencesPage page) {
        ViewPager pager = page.findViewById(R.id.tab_content_view_pager);
        if (pager == null || pager.getChildCount() == 0) {
            return null;
        }
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return holder == null ? null : (CheckBox) holder.itemView;
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
