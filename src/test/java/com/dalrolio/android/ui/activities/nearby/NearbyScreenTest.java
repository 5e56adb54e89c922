package com.dalrolio.android.ui.activities.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.RootActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The nearby screen, opened as the launcher opens it once onboarding is done: it shows the rows the
 * API suggests (a tapped business opening its page), and the error panel when the API fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class NearbyScreenTest {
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
    public void showsTheRowsNearbyFromTheApi() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"businesses\": [{\"id\": \"b1\", \"name\": \"Cafe Uno\"},"
                + " {\"id\": \"b2\", \"name\": \"Taqueria Dos\"}],"
                + " \"suggestions\": [{\"title\": \"Coffee near you\", \"results\": [{\"business_id\": \"b1\"}]},"
                + " {\"title\": \"Open late\", \"results\": [{\"business_id\": \"b2\"}]}]}"));

        ActivityNearby nearby = openNearby();
        List<String> texts = shownTexts(nearby, 4);

        assertEquals("/nearby", server.takeRequest(1, TimeUnit.SECONDS).getRequestUrl().encodedPath());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(
                "Coffee near you", "Cafe Uno", "Open late", "Taqueria Dos")));

        // A tapped business opens its page, marked as chosen on the nearby screen.
        shadowOf(nearby).clearNextStartedActivities();
        findText(nearby.findViewById(R.id.recycler_view), "Taqueria Dos").performClick();
        Intent page = shadowOf(nearby).getNextStartedActivity();
        assertEquals("b2", page.getStringExtra("business_id"));
        assertEquals("nearby", page.getStringExtra("biz_source"));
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

    @Test
    public void aFailedAnswerShowsTheErrorPanel() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));

        ActivityNearby nearby = openNearby();
        List<String> texts = shownTexts(nearby, 1);

        assertTrue(texts.toString(), texts.contains(nearby.getString(R.string.something_funky_with_yelp)));
    }

    private static ActivityNearby openNearby() {
        RootActivity root = Robolectric.buildActivity(RootActivity.class).setup().get();
        Intent next = shadowOf(root).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityNearby.class, next).setup().visible().get();
    }

    /** Waits for the answer to reach the list, then the texts its items show. */
    private static List<String> shownTexts(ActivityNearby nearby, int minimum) throws InterruptedException {
        RecyclerView list = nearby.findViewById(R.id.recycler_view);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100 && texts.size() < minimum; i++) {
            Thread.sleep(50);
            // The clock moves on, so a location fix that never comes times out as on a device.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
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
}
