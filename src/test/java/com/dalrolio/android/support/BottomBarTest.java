package com.dalrolio.android.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.search.ui.ActivitySearchList;
import com.dalrolio.android.ui.activities.RootActivity;
import com.dalrolio.android.ui.activities.nearby.ActivityNearby;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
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

/**
 * The bottom bar of the main tabs: from the nearby screen its search tab opens the results list near
 * the device, whose nearby tab opens the nearby screen again; the tab of the screen shown opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class BottomBarTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("onboarding_completed", true).commit();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void theTabsSwitchBetweenNearbyAndTheSearchList() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(request.getPath().startsWith("/search")
                        ? "{\"results\": [], \"total\": 0}" : "{\"businesses\": [], \"suggestions\": []}");
            }
        });
        RootActivity root = Robolectric.buildActivity(RootActivity.class).setup().get();
        ActivityNearby nearby = Robolectric.buildActivity(ActivityNearby.class,
                shadowOf(root).getNextStartedActivity()).setup().visible().get();

        shadowOf(nearby).clearNextStartedActivities();
        nearby.findViewById(R.id.hot_button_nearby).performClick();
        assertNull(shadowOf(nearby).getNextStartedActivity());

        nearby.findViewById(R.id.hot_button_search).performClick();
        Intent search = shadowOf(nearby).getNextStartedActivity();
        assertEquals(ActivitySearchList.class.getName(), search.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEARCH, search.getAction());

        ActivitySearchList list = Robolectric.buildActivity(ActivitySearchList.class, search).setup().visible().get();
        HttpUrl url = server.takeRequest(1, TimeUnit.SECONDS).getRequestUrl();
        if (url.encodedPath().equals("/nearby")) {
            url = server.takeRequest(1, TimeUnit.SECONDS).getRequestUrl();
        }
        assertEquals("/search", url.encodedPath());
        assertNull(url.queryParameter("location"));
        list.findViewById(R.id.hot_button_nearby).performClick();
        assertEquals(ActivityNearby.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
