package com.dalrolio.android.ui.activities.urlcatcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Base64;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.home.HomeRouter;
import com.dalrolio.android.search.ui.ActivitySearchList;
import com.dalrolio.android.ui.activities.messaging.inbox.ActivityInbox;
import com.dalrolio.android.ui.activities.profile.ActivityUserProfile;
import com.dalrolio.android.ui.activities.referrals.ActivityCouponReferralsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A Branch link opens the in-app page its data names, through the catcher of that page (the coupon
 * referrals, a profile, a conversation, a near-me search); a Branch link without data opens the home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class BranchLinkTest {

    private static Intent caught(String link) {
        Context context = AppData.instance();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        assertEquals(ActivityBranchioUrlCatcher.class.getName(), info.activityInfo.name);
        intent.setComponent(new ComponentName(context, ActivityBranchioUrlCatcher.class));
        Activity catching = Robolectric.buildActivity(ActivityBranchioUrlCatcher.class, intent).setup().get();
        return shadowOf(catching).getNextStartedActivity();
    }

    /** What the in-app catcher of the page a Branch link's data names opens. */
    @SuppressWarnings("unchecked")
    private static Intent opened(String page) throws Exception {
        String data = Base64.encodeToString(("{\"$android_url\": \"" + page + "\"}").getBytes(),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        Intent link = caught("https://dalrolio.app.link/r1?data=" + data);
        assertEquals(Uri.parse(page), link.getData());
        ResolveInfo target = AppData.instance().getPackageManager().resolveActivity(link, 0);
        Activity catcher = Robolectric.buildActivity((Class<Activity>) Class.forName(target.activityInfo.name),
                link.setClassName(AppData.instance(), target.activityInfo.name)).create().get();
        return shadowOf(catcher).getNextStartedActivity();
    }

    @Test
    public void theLinkOpensThePageItsDataNamesOrTheHome() throws Exception {
        assertEquals(ActivityCouponReferralsView.class.getName(),
                opened("yelp:///coupon_referrals").getComponent().getClassName());
        Intent profile = opened("yelp:///user/profile/u5");
        assertEquals(ActivityUserProfile.class.getName(), profile.getComponent().getClassName());
        assertEquals("u5", profile.getStringExtra("user_id"));
        Intent inbox = opened("yelp:///messaging/inbox/c7").getParcelableExtra("next_intent");
        assertEquals(ActivityInbox.class.getName(), inbox.getComponent().getClassName());
        assertEquals("c7", inbox.getStringExtra("conversation_id"));
        Intent search = opened("https://www.dalrolio.example/nearme/pizza-delivery");
        assertEquals(ActivitySearchList.class.getName(), search.getComponent().getClassName());
        assertEquals("pizza delivery", search.getStringExtra(SearchManager.QUERY));

        Intent home = caught("yelp:///open");
        assertEquals(HomeRouter.instance().homeIntent(AppData.instance()).getComponent(), home.getComponent());
    }
}
