package com.dalrolio.android.ui.activities.hoodz.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;


import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.hoodzmodel.HoodzStatus;
import com.dalrolio.android.hoodzmodel.Neighborhood;

import java.time.Duration;
import java.util.Arrays;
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
 * The onboarding sheets show the user's neighborhood, confirm it or the one switched to, and close
 * with the error on a failed answer. Nothing in the app builds their intent (no factory): the
 * tests put the status under the key the sheets read.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityHoodzOnboardingTest {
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

    private static Intent confirmIntent() {
        HoodzStatus status = new HoodzStatus(new Neighborhood("n1", "Mission"),
                Arrays.asList(new Neighborhood("n1", "Mission"), new Neighborhood("n2", "Castro")));
        return new Intent(RuntimeEnvironment.getApplication(), ActivityHoodzOnboardingConfirm.class)
                .putExtra("extra.hoodz_status", status);
    }

    @Test
    public void confirmSendsTheNeighborhoodShown() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        ActivityHoodzOnboardingConfirm screen = Robolectric.buildActivity(ActivityHoodzOnboardingConfirm.class,
                confirmIntent()).setup().visible().get();
        assertEquals("Mission", screen.titleView.getText().toString());
        Button confirm = screen.findViewById(2131362439);
        assertEquals("Yes, I live in Mission", confirm.getText().toString());
        confirm.performClick();
        RecordedRequest request = take();
        assertEquals("/hoodz/neighborhood/confirm", request.getRequestUrl().encodedPath());
        assertEquals("POST", request.getMethod());
        assertTrue(request.getBody().readUtf8().contains("neighborhood_id=n1"));
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            idle();
        }
        assertTrue(screen.isFinishing());
    }

    @Test
    public void switchListsTheNeighborhoodsAndSendsThePickedOne() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        ActivityHoodzOnboardingConfirm confirm = Robolectric.buildActivity(ActivityHoodzOnboardingConfirm.class,
                confirmIntent()).setup().visible().get();
        confirm.findViewById(2131362642).performClick();
        Intent next = shadowOf(confirm).getNextStartedActivity();
        ActivityHoodzOnboardingSwitch screen = Robolectric.buildActivity(ActivityHoodzOnboardingSwitch.class, next)
                .setup().visible().get();
        ListView list = screen.findViewById(2131363733);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getCount());
        View row = list.getChildAt(1);
        assertEquals("Castro", ((TextView) row).getText().toString());
        list.performItemClick(row, 1, 1);
        RecordedRequest request = take();
        assertEquals("/hoodz/neighborhood/confirm", request.getRequestUrl().encodedPath());
        assertTrue(request.getBody().readUtf8().contains("neighborhood_id=n2"));
        View root = screen.getWindow().getDecorView().getRootView();
        for (int i = 0; i < 100 && !shows(root, "Your neighborhood was updated."); i++) {
            idle();
        }
        assertTrue(shows(root, "Your neighborhood was updated."));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aFailedConfirmShowsTheErrorAndCloses() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("error"));
        ActivityHoodzOnboardingConfirm screen = Robolectric.buildActivity(ActivityHoodzOnboardingConfirm.class,
                confirmIntent()).setup().visible().get();
        screen.findViewById(2131362439).performClick();
        take();
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            idle();
        }
        assertTrue(screen.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().length() > 0);
    }

    private RecordedRequest take() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            RecordedRequest request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            if (request != null) {
                return request;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no request");
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
