package com.dalrolio.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.User;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Another user's regular businesses: asked for by the user's id, titled by name, a tap opens the business; an error shows the error panel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class RegularBusinessesScreenTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private static Intent intent() throws Exception {
        return ActivityRegularBusinesses.createIntent(AppData.instance(),
                User.CREATOR.parse(new JSONObject("{\"id\":\"u2\",\"name\":\"Bo K.\",\"regulars_count\":1}")));
    }

    @Test
    public void listsTheUsersRegularBusinesses() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"businesses\": [{\"id\": \"b1\", \"name\": \"Cafe Uno\"}],"
                + " \"check_ins\": [{\"id\": \"c1\", \"business_id\": \"b1\", \"user_name\": \"Bo\"}]}"));
        ActivityRegularBusinesses screen = Robolectric.buildActivity(ActivityRegularBusinesses.class, intent())
                .setup().visible().get();
        assertEquals("/check_ins/regulars?offset=0&user_id=u2", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        ListView list = screen.getListView();
        waitFor(() -> screen.adapter.getCount() == 1);

        assertEquals("Bo K. is a regular", screen.getTitle().toString());
        TextView row = screen.adapter.getView(0, null, list).findViewById(android.R.id.text1);
        assertEquals("Cafe Uno", row.getText().toString());
        shadowOf(list).performItemClick(0);
        assertNotNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void showsTheErrorPanelWhenTheRequestFails() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));
        ActivityRegularBusinesses screen = Robolectric.buildActivity(ActivityRegularBusinesses.class, intent())
                .setup().visible().get();
        waitFor(() -> screen.getErrorPanel() != null && screen.getErrorPanel().getVisibility() == View.VISIBLE);
        assertEquals(0, screen.adapter.getCount());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
