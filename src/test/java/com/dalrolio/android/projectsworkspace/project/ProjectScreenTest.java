package com.dalrolio.android.projectsworkspace.project;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.IriSource;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.fragmentlauncher.FragmentLauncherKt;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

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

/**
 * A project opened as the projects list opens it (its id and source, launched over the screen)
 * shows its tabs; its details tab shows the project of the server's answer. A project that fails
 * to load shows the error.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectScreenTest {
    private final MockWebServer server = new MockWebServer();
    private final AtomicBoolean projectFails = new AtomicBoolean();

    /** The screen the projects list stands in: its content frame takes the screens launched over it. */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            content.setId(R.id.content_frame);
            setContentView(content);
        }
    }

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("/messaging/project/p1/v1".equals(request.getRequestUrl().encodedPath())) {
                    return projectFails.get() ? new MockResponse().setResponseCode(503).setBody("")
                            : new MockResponse().setBody("{\"project\": {\"id\": \"p1\", \"name\": \"Kitchen remodel\","
                            + " \"status\": \"archived\"}, \"conversations\": []}");
                }
                return new MockResponse().setBody("{}");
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
    public void theDetailsTabShowsTheProjectOfTheServersAnswer() throws Exception {
        FragmentActivity screen = open();
        ViewGroup tabs = screen.findViewById(R.id.project_tabs);
        for (int i = 0; i < 100 && tabs.getChildCount() < 2; i++) {
            idle();
        }
        assertEquals("Messages", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Project details", ((TextView) tabs.getChildAt(1)).getText().toString());

        tabs.getChildAt(1).performClick();
        TextView name = null;
        for (int i = 0; i < 100 && (name == null || name.getText().length() == 0); i++) {
            idle();
            name = screen.findViewById(R.id.project_details_name);
        }
        assertEquals("Kitchen remodel", name.getText().toString());
        assertEquals("Archived", ((TextView) screen.findViewById(R.id.project_details_status)).getText().toString());
    }

    @Test
    public void aProjectThatFailsToLoadShowsTheError() throws Exception {
        projectFails.set(true);
        FragmentActivity screen = open();
        TextView error = screen.findViewById(R.id.project_error);
        for (int i = 0; i < 100 && error.getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(screen.getString(R.string.something_funky_with_yelp), error.getText().toString());
    }

    private FragmentActivity open() throws Exception {
        FragmentActivity screen = Robolectric.buildActivity(Host.class).setup().visible().get();
        ProjectFragment project = new ProjectFragment();
        Bundle args = new Bundle();
        args.putString("project_id", "p1");
        args.putSerializable("iri_source", IriSource.ProjectLanding);
        project.setArguments(args);
        FragmentLauncherKt.launchFragment(project, screen, "fragment2", true);
        idle();
        return screen;
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
