package com.dalrolio.android.ui.activities.urlcatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.notifications.ActivityNotifications;
import com.dalrolio.android.ui.activities.reviewpage.ActivityReviewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A review link opens the review of its business; one missing either id opens the notifications. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ReviewLinkTest {

    @Test
    public void aReviewLinkOpensTheReviewAndAnIncompleteOneTheNotifications() {
        Intent review = started(open("yelp:///reviews?biz_id=biz1&review_id=r5"), ActivityReviewPager.class);
        assertEquals("r5", review.getStringExtra("review_id"));
        assertEquals("biz1", review.getStringExtra("business_id"));

        started(open("yelp:///reviews?biz_id=biz1"), ActivityNotifications.class);
    }

    private static Activity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
                .setClass(RuntimeEnvironment.getApplication(), ActivityReviewUrlCatcher.class);
        Activity catcher = Robolectric.buildActivity(ActivityReviewUrlCatcher.class, intent).create().get();
        assertTrue(catcher.isFinishing());
        return catcher;
    }

    /** The intent the catcher started for the screen, past the home put beneath it. */
    private static Intent started(Activity catcher, Class<?> screen) {
        for (Intent next = shadowOf(catcher).getNextStartedActivity(); next != null;
                next = shadowOf(catcher).getNextStartedActivity()) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError("not started: " + screen.getName());
    }
}
