package com.dalrolio.android.ui.activities.messaging.userreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.urlcatcher.ActivityUserReportUrlCatcher;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The report link opens a project's user report for a signed-in user: the project's name and its
 * businesses, and the business tapped is reported as hired.
 */
@RunWith(RobolectricTestRunner.class)
public class UserReportScreenTest {
    private final MockWebServer server = new MockWebServer();
    private final List<RecordedRequest> received = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                received.add(request);
                switch (request.getRequestUrl().encodedPath()) {
                    case "/account/login":
                        return new MockResponse().setBody("{\"first_name\": \"Ann\", \"last_name\": \"Lee\","
                                + " \"user_id\": \"u1\", \"is_confirmed\": true, \"session_token\": \"tok\","
                                + " \"email\": \"ann@example.com\", \"expiry\": 0, \"location\": \"\", \"message\": {}}");
                    case "/messaging/project/p1/v1":
                        return new MockResponse().setBody("{\"project\": {\"id\": \"p1\", \"name\": \"Kitchen sink\"}}");
                    case "/messaging/project/p1/businesses":
                        return new MockResponse().setBody("{\"businesses\": [{\"id\": \"b1\", \"name\": \"Pipe Works\"},"
                                + " {\"id\": \"b2\", \"name\": \"Drain Pros\"}]}");
                    default:
                        return new MockResponse().setBody("{}");
                }
            }
        });
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void theLinkOpensTheProjectsReportAndTheTappedBusinessIsReportedAsHired() throws Exception {
        AppData.instance().getLoginManager().login("ann@example.com", "secret", null);
        for (int i = 0; i < 200 && !AppData.instance().isLoggedIn(); i++) {
            idle();
        }
        Intent opened = follow(Uri.parse("yelp:///report_project?project_id=p1"));
        assertEquals(ActivityUserReport.class.getName(), opened.getComponent().getClassName());

        ActivityUserReport screen = Robolectric.buildActivity(ActivityUserReport.class, opened).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        for (int i = 0; i < 100 && (list.getAdapter() == null || !"Kitchen sink".contentEquals(screen.getTitle())); i++) {
            idle();
        }
        assertEquals("Kitchen sink", screen.getTitle().toString());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(3, list.getChildCount());
        assertEquals("Pipe Works", ((TextView) list.getChildAt(0).findViewById(R.id.textView)).getText().toString());
        assertEquals(screen.getString(R.string.hired_someone_else),
                ((TextView) list.getChildAt(2).findViewById(R.id.textView)).getText().toString());

        list.getChildAt(0).performClick();
        for (int i = 0; i < 100 && !(screen.getSupportFragmentManager()
                .findFragmentById(R.id.report_fragment_container) instanceof ReportDoneFragment); i++) {
            idle();
        }
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.report_fragment_container) instanceof ReportDoneFragment);
        assertEquals("Thanks, your report was sent.", ((TextView) screen.getSupportFragmentManager()
                .findFragmentById(R.id.report_fragment_container).getView()).getText().toString());
        RecordedRequest sent = received.stream()
                .filter(request -> "/messaging/project/p1/report".equals(request.getRequestUrl().encodedPath()))
                .findFirst().orElse(null);
        assertNotNull(sent);
        assertEquals("POST", sent.getMethod());
        JSONArray reports = new JSONArray(sent.getRequestUrl().queryParameter("reports") != null
                ? sent.getRequestUrl().queryParameter("reports")
                : Uri.parse("?" + sent.getBody().readUtf8()).getQueryParameter("reports"));
        assertEquals("[{\"report_type\":\"HIRED_ANOTHER_PRO\",\"report_details\":[\"b2\"]},"
                + "{\"report_type\":\"HIRED\",\"report_details\":[\"b1\"]}]", reports.toString());
    }

    @Test
    public void aReportConfirmedAfterTheScreenWasLeftShowsItsDoneScreen() throws Exception {
        AppData.instance().getLoginManager().login("ann@example.com", "secret", null);
        for (int i = 0; i < 200 && !AppData.instance().isLoggedIn(); i++) {
            idle();
        }
        ActivityController<ActivityUserReport> controller = Robolectric.buildActivity(ActivityUserReport.class,
                follow(Uri.parse("yelp:///report_project?project_id=p1"))).setup().visible();
        ActivityUserReport screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            idle();
        }
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        list.getChildAt(0).performClick();
        controller.pause().saveInstanceState(new Bundle()).stop();
        for (int i = 0; i < 100 && !(screen.getSupportFragmentManager()
                .findFragmentById(R.id.report_fragment_container) instanceof ReportDoneFragment); i++) {
            idle();
        }
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.report_fragment_container) instanceof ReportDoneFragment);
    }

    @Test
    public void aSignedOutUserIsAskedToLogInWithTheReportToFollow() throws Exception {
        Intent opened = follow(Uri.parse("yelp:///report_project?project_id=p1"));
        assertEquals("com.dalrolio.android.onboarding.ui.ActivityLogin", opened.getComponent().getClassName());
        Intent report = opened.getParcelableExtra("next_intent");
        assertEquals(ActivityUserReport.class.getName(), report.getComponent().getClassName());
        assertEquals("p1", report.getStringExtra("project_id"));
    }

    private static Intent follow(Uri link) {
        ActivityUserReportUrlCatcher catcher = Robolectric.buildActivity(ActivityUserReportUrlCatcher.class,
                new Intent(Intent.ACTION_VIEW, link)).setup().get();
        return shadowOf(catcher).getNextStartedActivity();
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
