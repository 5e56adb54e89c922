package com.dalrolio.android.ui.activities.platform.foodtab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.platform.common.ActivityPlatformAddressPicker;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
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
 * The food tab lists the businesses that deliver near the user's saved address; an address picked
 * in the picker is read again and searched near.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class FoodTabScreenTest {
    private final MockWebServer server = new MockWebServer();
    private final BlockingQueue<MockResponse> addresses = new LinkedBlockingQueue<>();
    private final BlockingQueue<HttpUrl> searches = new LinkedBlockingQueue<>();

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/ordering/addresses")) {
                    MockResponse answer = addresses.poll();
                    return answer != null ? answer : new MockResponse().setResponseCode(404);
                }
                searches.add(request.getRequestUrl());
                return new MockResponse().setBody("{\"results\": ["
                        + "{\"business\": {\"id\": \"b1\", \"name\": \"Taqueria Uno\"}}], \"total\": 1}");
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
    public void listsTheBusinessesDeliveringNearTheSavedAddress() throws Exception {
        addresses.add(new MockResponse().setBody(
                "{\"addresses\": [{\"id\": \"a1\", \"formatted_address\": \"1 Main St, Springfield\"}]}"));

        ActivityFoodTab foodTab = Robolectric.buildActivity(ActivityFoodTab.class,
                FoodTabIntents.createIntent(RuntimeEnvironment.getApplication())).setup().visible().get();

        HttpUrl search = waitForSearch();
        assertEquals("/search", search.encodedPath());
        assertEquals("delivery", search.queryParameter("term"));
        assertEquals("1 Main St, Springfield", search.queryParameter("location"));
        assertTrue(waitForTexts(foodTab, "1. Taqueria Uno").contains("1. Taqueria Uno"));
        assertEquals("1 Main St, Springfield", ((Button) foodTab.findViewById(R.id.address)).getText().toString());
    }

    @Test
    public void withoutASavedAddressItSearchesNearTheDeviceAndAPickedAddressIsSearchedNear() throws Exception {
        addresses.add(new MockResponse().setResponseCode(500).setBody("Internal error"));

        ActivityFoodTab foodTab = Robolectric.buildActivity(ActivityFoodTab.class,
                FoodTabIntents.createIntent(RuntimeEnvironment.getApplication())).setup().visible().get();
        assertNull(waitForSearch().queryParameter("location"));
        assertEquals(foodTab.getString(R.string.current_location),
                ((Button) foodTab.findViewById(R.id.address)).getText().toString());

        // The address button opens the picker; its closing reads the address again.
        foodTab.findViewById(R.id.address).performClick();
        Intent picker = shadowOf(foodTab).getNextStartedActivity();
        assertEquals(ActivityPlatformAddressPicker.class.getName(), picker.getComponent().getClassName());
        addresses.add(new MockResponse().setBody(
                "{\"addresses\": [{\"id\": \"a2\", \"formatted_address\": \"2 Market St, Springfield\"}]}"));
        shadowOf(foodTab).receiveResult(picker, Activity.RESULT_OK, null);

        assertEquals("2 Market St, Springfield", waitForSearch().queryParameter("location"));
    }

    private HttpUrl waitForSearch() throws InterruptedException {
        HttpUrl url = null;
        for (int i = 0; i < 200 && url == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            url = searches.poll(50, TimeUnit.MILLISECONDS);
        }
        return url;
    }

    /** Waits until the pager shows the text, then the texts it shows. */
    private static List<String> waitForTexts(Activity activity, String expected) throws InterruptedException {
        View content = activity.findViewById(android.R.id.content);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100 && !texts.contains(expected); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 1080, 1920);
            texts.clear();
            collectTexts(activity.findViewById(R.id.viewpager), texts);
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
