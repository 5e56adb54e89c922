package com.dalrolio.android.ui.activities.compliments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

/**
 * The compliments link opens, through the login, the compliments waiting for approval; one
 * approved is sent to the server, and a failed approval lets the user approve it again.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplimentsScreenTest {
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

    @Test
    public void theLinksPendingComplimentIsApproved() throws Exception {
        CheckBox approve = openTheLinksComplimentAndApprove(new MockResponse().setBody("{}"));

        waitFor(approve, "Approved");
        assertFalse(approve.isEnabled());
        assertTrue(approve.isChecked());
    }

    @Test
    public void aFailedApprovalIsToldAndTheComplimentCanBeApprovedAgain() throws Exception {
        CheckBox approve = openTheLinksComplimentAndApprove(new MockResponse().setResponseCode(500).setBody("error"));

        waitFor(approve, "Approve");
        assertTrue(approve.isEnabled());
        assertFalse(approve.isChecked());
        assertNotNull(ShadowToast.getLatestToast());
    }

    /** Opens the compliments link's screen, checks its pending compliment, taps its approve button. */
    private CheckBox openTheLinksComplimentAndApprove(MockResponse approval) throws Exception {
        server.enqueue(new MockResponse().setBody("{\"compliments\": [{\"id\": \"c9\", \"name\": \"cool\","
                + " \"message\": \"Great tips!\", \"date_modified\": 1700000000, \"sender\": {\"id\": \"u5\", \"name\": \"Bo Kim\"}}]}"));
        server.enqueue(approval);
        Context context = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.dalrolio.example/user_details_thanx?userid=u1"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo catcher = context.getPackageManager().resolveActivity(link, 0);
        link.setComponent(new ComponentName(context, catcher.activityInfo.name));
        @SuppressWarnings("unchecked")
        Activity catching = Robolectric.buildActivity((Class<Activity>) Class.forName(catcher.activityInfo.name), link)
                .create().get();
        Intent next = shadowOf(catching).getNextStartedActivity().getParcelableExtra("next_intent");
        assertEquals(ActivityCompliments.class.getName(), next.getComponent().getClassName());

        ActivityCompliments screen = Robolectric.buildActivity(ActivityCompliments.class, next).setup().visible().get();
        RecordedRequest lookup = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/user/compliments/pending", lookup.getRequestUrl().encodedPath());
        ListView list = screen.findViewById(R.id.compliments_list);
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("Great tips!", ((TextView) list.getChildAt(0).findViewById(R.id.message)).getText().toString());
        CheckBox approve = list.getChildAt(0).findViewById(R.id.approval_button);
        assertEquals("Approve", approve.getText().toString());

        approve.performClick();
        RecordedRequest action = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/compliment/approve", action.getRequestUrl().encodedPath());
        assertTrue(action.getBody().readUtf8().contains("compliment_id=c9"));
        return approve;
    }

    private static void waitFor(CheckBox button, String label) throws Exception {
        for (int i = 0; i < 100 && !label.contentEquals(button.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(label, button.getText().toString());
    }
}
