package com.dalrolio.android.ui.activities.hoodz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.hoodz.HoodzIntents;
import com.dalrolio.android.ui.activities.talk.Categories;

import java.time.Duration;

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

/** The neighborhood screen lists the topics of its tabs from the API; a failed load shows the error panel. */
@RunWith(RobolectricTestRunner.class)
public class ActivityHoodzTest {
    private final MockWebServer server = new MockWebServer();
    private boolean topicsFail;

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.equals("/hoodz/topics") && topicsFail) {
                    return new MockResponse().setResponseCode(500).setBody("error");
                }
                if (path.equals("/hoodz/topics/mine")) {
                    return new MockResponse().setBody("{\"topics\": [{\"id\": \"t7\", \"text\": \"My own topic\"}], \"total\": 1}");
                }
                if (path.equals("/hoodz/topics")) {
                    String category = request.getRequestUrl().queryParameter("category_id");
                    String text = category == null ? "Street fair on Saturday" : "Topic of category " + category;
                    return new MockResponse().setBody("{\"topics\": [{\"id\": \"t1\", \"text\": \"" + text
                            + "\", \"category\": \"News\", \"reply_count\": 2}], \"total\": 1}");
                }
                if (path.equals("/hoodz/public_neighbors")) {
                    return new MockResponse().setBody("{\"is_joined\": true, \"neighborhood\": {\"id\": \"n1\", \"name\": \"Mission\"}}");
                }
                return new MockResponse().setResponseCode(404);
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
    public void theOverviewListsTheNeighborhoodsTopics() throws Exception {
        ActivityHoodz screen = Robolectric.buildActivity(ActivityHoodz.class,
                HoodzIntents.categoriesIntent(RuntimeEnvironment.getApplication(), null)).setup().visible().get();
        AllTopicsTab overview = waitForTab(screen, AllTopicsTab.class);
        for (int i = 0; i < 100 && overview.getListAdapter().getCount() == 0; i++) {
            idle();
        }
        View row = overview.getListAdapter().getView(0, null, overview.getListView());
        assertEquals("Street fair on Saturday", ((TextView) row.findViewById(R.id.topic_text)).getText().toString());
        assertEquals("2 replies", ((TextView) row.findViewById(R.id.topic_replies)).getText().toString());
    }

    @Test
    public void aCategoryLinkOpensOnItsTabWithItsTopics() throws Exception {
        ActivityHoodz screen = Robolectric.buildActivity(ActivityHoodz.class,
                HoodzIntents.categoriesIntent(RuntimeEnvironment.getApplication(), Categories.NEWS)).setup().visible().get();
        assertEquals(Categories.NEWS.getText(), screen.tabLayout.getTabAt(screen.tabLayout.getSelectedTabPosition()).getText());
        CategoryTopicsTab news = null;
        for (int i = 0; i < 100 && news == null; i++) {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof CategoryTopicsTab && fragment.isResumed()
                        && fragment.getArguments().getInt("category_id") == Categories.NEWS.getId()) {
                    news = (CategoryTopicsTab) fragment;
                }
            }
            idle();
        }
        for (int i = 0; i < 100 && news.getListAdapter().getCount() == 0; i++) {
            idle();
        }
        View row = news.getListAdapter().getView(0, null, news.getListView());
        assertEquals("Topic of category " + Categories.NEWS.getId(), ((TextView) row.findViewById(R.id.topic_text)).getText().toString());
    }

    @Test
    public void aFailedLoadShowsTheErrorPanel() throws Exception {
        topicsFail = true;
        ActivityHoodz screen = Robolectric.buildActivity(ActivityHoodz.class,
                HoodzIntents.categoriesIntent(RuntimeEnvironment.getApplication(), null)).setup().visible().get();
        AllTopicsTab overview = waitForTab(screen, AllTopicsTab.class);
        for (int i = 0; i < 100 && overview.getErrorView().getParent() == null; i++) {
            idle();
        }
        assertNotNull(overview.getErrorView().getParent());
        assertEquals(0, overview.getListAdapter().getCount());
    }

    @Test
    public void theUsersTopicsTabListsTheirOwnTopics() throws Exception {
        // no screen of the app hosts this tab yet: it is shown here in the neighborhood screen
        ActivityHoodz screen = Robolectric.buildActivity(ActivityHoodz.class,
                HoodzIntents.categoriesIntent(RuntimeEnvironment.getApplication(), null)).setup().visible().get();
        HoodzMyTopicsTab mine = HoodzMyTopicsTab.newInstance();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        for (int i = 0; i < 100 && mine.getListAdapter().getCount() == 0; i++) {
            idle();
        }
        View row = mine.getListAdapter().getView(0, null, mine.getListView());
        assertEquals("My own topic", ((TextView) row.findViewById(R.id.topic_text)).getText().toString());
    }

    private static <T extends Fragment> T waitForTab(ActivityHoodz screen, Class<T> type) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.isResumed()) {
                    return type.cast(fragment);
                }
            }
            idle();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
