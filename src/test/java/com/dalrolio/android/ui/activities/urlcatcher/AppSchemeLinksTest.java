package com.dalrolio.android.ui.activities.urlcatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dalrolio.android.ui.activities.rewards.dashboard.ActivityRewardsDashboard;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's own scheme reaches each catcher whose filters allow it, as its code's filters say. */
@RunWith(RobolectricTestRunner.class)
public class AppSchemeLinksTest {

    private static List<String> catchersOf(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        List<String> names = new ArrayList<>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0)) {
            names.add(info.activityInfo.name);
        }
        return names;
    }

    @Test
    public void eachLinkReachesOnlyTheCatcherThatReadsIt() {
        String[][] links = {
                {"yelp:///search?terms=dim+sum&location=Astoria", ActivitySearchUrlCatcher.class.getName()},
                {"yelp:///rewards/dashboard", ActivityRewardsDashboardUrlCatcher.class.getName()},
                {"yelp:///rewards/enroll/p/42/t", ActivityRewardsOneClickEnrollmentUrlCatcher.class.getName()},
                {"yelp:///rewards/enrolled", ActivityRewardsEnrolledUrlCatcher.class.getName()},
                {"https://www.dalrolio.example/rewards/enrolled", ActivityRewardsEnrolledUrlCatcher.class.getName()},
                {"yelp:///messaging/inbox", ActivityInboxUrlCatcher.class.getName()},
                {"yelp:///report_project?project_id=p1", ActivityUserReportUrlCatcher.class.getName()},
                {"yelp:///questions/biz1", ActivityAnswersUrlCatcher.class.getName()},
        };
        for (String[] link : links) {
            assertEquals(link[0], java.util.Collections.singletonList(link[1]), catchersOf(link[0]));
        }
    }

    @Test
    public void aBusinessLinksSubPathsReachTheirCatchersBeforeTheBusinessPage() {
        String[][] links = {
                {"yelp:///biz/add/photo?biz_id=kiln-pizza", ActivityAddBusinessPhotoUrlCatcher.class.getName()},
                {"yelp:///biz/reservation_reconfirm/c1", ActivityReservationReconfirmationUrlCatcher.class.getName()},
                {"yelp:///biz/kiln-pizza", "com.dalrolio.android.ui.activities.ActivityBusinessPageUrlCatcher"},
        };
        for (String[] link : links) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link[0])).addCategory(Intent.CATEGORY_BROWSABLE);
            assertEquals(link[0], link[1], RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(intent, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        }
    }

    @Test
    public void theAppsOwnLinksReachTheirCatchers() {
        String[][] links = {
                {"yelp:///rewards/dashboard", ActivityRewardsDashboardUrlCatcher.class.getName()},
                {"yelp:///rewards/signup", ActivityRewardsSignupUrlCatcher.class.getName()},
                {"yelp:///biz/reservation_reconfirm/c1", ActivityReservationReconfirmationUrlCatcher.class.getName()},
                {"yelp:///signup/c1/account", ActivityBizClaimUrlCatcher.class.getName()},
                {"yelp:///collection/c1", ActivityCollectionsUrlCatcher.class.getName()},
        };
        for (String[] link : links) {
            List<String> catchers = catchersOf(link[0]);
            assertTrue(link[0] + " " + catchers, catchers.contains(link[1]));
        }

        Context context = RuntimeEnvironment.getApplication();
        Intent dashboardLink = new Intent(Intent.ACTION_VIEW, Uri.parse("yelp:///rewards/dashboard"))
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setComponent(new ComponentName(context, ActivityRewardsDashboardUrlCatcher.class));
        Activity catcher = Robolectric.buildActivity(ActivityRewardsDashboardUrlCatcher.class, dashboardLink).create().get();
        Intent opened = shadowOf(catcher).getNextStartedActivity();
        assertEquals(ActivityRewardsDashboard.class.getName(), opened.getComponent().getClassName());
        assertTrue(catcher.isFinishing());
    }
}
