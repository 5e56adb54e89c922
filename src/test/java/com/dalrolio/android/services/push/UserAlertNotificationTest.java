package com.dalrolio.android.services.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.YelpSession;
import com.dalrolio.android.ui.activities.profile.ActivityUserProfile;
import com.dalrolio.android.ui.activities.urlcatcher.ActivityUserProfileUrlCatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A tapped user-alerts push opens the signed-in user's own profile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class UserAlertNotificationTest {

    @Test
    public void aTappedUserAlertsPushOpensTheUsersOwnProfile() {
        Application app = RuntimeEnvironment.getApplication();
        AppData.instance().getLoginManager().mSession =
                new YelpSession("Ann", "Lee", "u1", true, "token", "ann@example.com", 0, null, null, false);
        Bundle extras = new Bundle();
        extras.putString("message", "Ana liked your photo");
        extras.putString("url", "yelp:///user/alerts");
        new Notifier(app).handlePush(new PushNotification(extras));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Intent tapped = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        String catcher = app.getPackageManager().resolveActivity(tapped, 0).activityInfo.name;
        assertEquals(ActivityUserProfileUrlCatcher.class.getName(), catcher);

        Activity caught = Robolectric.buildActivity(ActivityUserProfileUrlCatcher.class, tapped.setClassName(app, catcher))
                .create().get();
        Intent opened = shadowOf(caught).getNextStartedActivity();
        while (opened != null && !ActivityUserProfile.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(caught).getNextStartedActivity();
        }
        assertEquals("u1", opened.getStringExtra("user_id"));
    }
}
