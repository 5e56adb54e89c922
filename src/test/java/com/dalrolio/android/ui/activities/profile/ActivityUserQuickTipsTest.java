package com.dalrolio.android.ui.activities.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.ActivityQuickTip;

import java.time.Duration;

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

/** The user's own tips: a row each from the API, each opening its edit; a failed load shows the error panel. */
@RunWith(RobolectricTestRunner.class)
public class ActivityUserQuickTipsTest {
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

    private ActivityUserQuickTips open() {
        return Robolectric.buildActivity(ActivityUserQuickTips.class,
                ActivityUserQuickTips.intentForTipTotal(RuntimeEnvironment.getApplication(), 1)).setup().visible().get();
    }

    @Test
    public void listsTheTipsAndOpensTheirEdit() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"quicktips\": [{\"id\": \"q1\", \"text\": \"Try the dumplings\","
                + " \"user_id\": \"u1\", \"user_name\": \"Ann\", \"business_id\": \"b1\", \"business_name\": \"Dim Sum Place\","
                + " \"positive_feedback\": 0, \"feedback_types\": []}]}"));
        ActivityUserQuickTips screen = open();
        RecordedRequest request = server.takeRequest();
        assertEquals("/user/quicktips", request.getRequestUrl().encodedPath());
        assertEquals("0", request.getRequestUrl().queryParameter("offset"));
        for (int i = 0; i < 100 && screen.mAdapter.getCount() == 0; i++) {
            idle();
        }
        ListView list = screen.getListView();
        View row = screen.mAdapter.getView(0, null, list);
        assertEquals("Try the dumplings", ((TextView) row.findViewById(R.id.bottom_info_text)).getText().toString());
        assertEquals(screen.getString(R.string.quick_tip), screen.mAdapter.getItem(0).getSubTitle(screen, null));

        screen.fireEdit(screen.mAdapter.getItem(0));
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityQuickTip.class.getName(), edit.getComponent().getClassName());
        assertEquals("q1", edit.getStringExtra("changed entry id"));
    }

    @Test
    public void aFailedLoadShowsTheErrorPanel() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("error"));
        ActivityUserQuickTips screen = open();
        for (int i = 0; i < 100 && (screen.getErrorPanel() == null || screen.getErrorPanel().getVisibility() != View.VISIBLE); i++) {
            idle();
        }
        assertEquals(View.VISIBLE, screen.getErrorPanel().getVisibility());
        assertEquals(0, screen.mAdapter.getCount());
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
