package com.dalrolio.android.ui.activities.urlcatcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Base64;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.home.HomeRouter;
import com.dalrolio.android.ui.activities.referrals.ActivityCouponReferralsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A Branch link opens the in-app page its data names (here the coupon-referral link, caught by its
 * own catcher, which opens the referrals screen); a Branch link without data opens the home.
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

    @Test
    public void theLinkOpensThePageItsDataNamesOrTheHome() {
        String data = Base64.encodeToString("{\"$android_url\": \"yelp:///coupon_referrals\"}".getBytes(),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        Intent page = caught("https://dalrolio.app.link/r1?data=" + data);
        assertEquals(Uri.parse("yelp:///coupon_referrals"), page.getData());
        ResolveInfo target = AppData.instance().getPackageManager().resolveActivity(page, 0);
        assertEquals(ActivityCouponReferralsUrlCatcher.class.getName(), target.activityInfo.name);
        Activity referrals = Robolectric.buildActivity(ActivityCouponReferralsUrlCatcher.class,
                page.setClassName(AppData.instance(), target.activityInfo.name)).create().get();
        assertEquals(ActivityCouponReferralsView.class.getName(),
                shadowOf(referrals).getNextStartedActivity().getComponent().getClassName());

        Intent home = caught("yelp:///open");
        assertEquals(HomeRouter.instance().homeIntent(AppData.instance()).getComponent(), home.getComponent());
    }
}
