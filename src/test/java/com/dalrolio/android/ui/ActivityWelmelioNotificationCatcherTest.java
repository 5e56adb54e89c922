package com.dalrolio.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.nearby.NearbyIntents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A Welmelio notification opens its link in the app, or the nearby screen when no screen takes the link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ActivityWelmelioNotificationCatcherTest {

    private static Intent open(String link) {
        Intent notification = new Intent(RuntimeEnvironment.getApplication(), ActivityWelmelioNotificationCatcher.class)
                .setData(Uri.parse(link));
        ActivityController<ActivityWelmelioNotificationCatcher> catcher =
                Robolectric.buildActivity(ActivityWelmelioNotificationCatcher.class, notification).create();
        assertTrue(catcher.get().isFinishing());
        return shadowOf(catcher.get()).getNextStartedActivity();
    }

    @Test
    public void theNotificationsLinkIsOpened() {
        Intent opened = open("yelp:///view_posts?post_id=p1");
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("yelp:///view_posts?post_id=p1", opened.getDataString());
    }

    @Test
    public void aLinkNoScreenTakesOpensNearby() {
        Intent opened = open("welmelio://unknown");
        assertEquals(NearbyIntents.createIntent(RuntimeEnvironment.getApplication()).getComponent(), opened.getComponent());
    }
}
