package com.dalrolio.android.ui.activities.reservations;

import static org.junit.Assert.assertEquals;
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
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.nearby.ActivityNearby;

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
import org.robolectric.annotation.Config;

/** A reconfirmation link opens its reservation, which the guest reconfirms through the API. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ReservationReconfirmationTest {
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
    public void aReconfirmationLinkOpensItsReservationWhichTheGuestConfirms() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        Activity catcher = openLink("https://www.dalrolio.example/biz/reservation_reconfirm/r7?confirmation_number=C9&party_size=4");
        Intent opened = shadowOf(catcher).getNextStartedActivity();
        assertEquals(ActivityReservationReconfirmation.class.getName(), opened.getComponent().getClassName());

        ActivityReservationReconfirmation screen = Robolectric.buildActivity(ActivityReservationReconfirmation.class, opened)
                .setup().visible().get();
        assertEquals("Confirmation number: C9", text(screen, R.id.confirmation_number));
        assertEquals("Party of 4", text(screen, R.id.party_size));
        assertEquals(View.GONE, screen.findViewById(R.id.date).getVisibility());
        screen.findViewById(R.id.confirm_button).performClick();

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/reservation/reconfirm", request.getPath());
        assertEquals("reservation_id=r7&confirmation_number=C9", request.getBody().readUtf8());
        for (int i = 0; i < 100 && screen.findViewById(R.id.status).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(screen.getString(R.string.reservation_reconfirmed), text(screen, R.id.status));
        assertEquals(View.GONE, screen.findViewById(R.id.confirm_button).getVisibility());
    }

    @Test
    public void aLinkWithoutItsConfirmationNumberOpensTheNearbyScreen() throws Exception {
        Activity catcher = openLink("https://www.dalrolio.example/biz/reservation_reconfirm/r7");

        Intent opened = shadowOf(catcher).getNextStartedActivity();
        assertEquals(ActivityNearby.class.getName(), opened.getComponent().getClassName());
        assertTrue(catcher.isFinishing());
    }

    /** Resolves the link through the manifest's filters, as the system does, and opens its catcher. */
    @SuppressWarnings("unchecked")
    private static Activity openLink(String link) throws Exception {
        Context context = AppData.instance();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo catcher = context.getPackageManager().resolveActivity(intent, 0);
        intent.setComponent(new ComponentName(context, catcher.activityInfo.name));
        return Robolectric.buildActivity((Class<Activity>) Class.forName(catcher.activityInfo.name), intent).create().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
