package com.dalrolio.android.ui.activities.urlcatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.elite.ActivityEliteNomination;
import com.dalrolio.android.ui.activities.profile.impactdetail.ActivityImpactDetail;
import com.dalrolio.android.ui.activities.support.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The elite link opens the elite page, or with its deep-link mark the nomination behind the login;
 * the impact link opens the user's impact on the tab it names, behind the login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class EliteAndImpactLinksTest {

    private static Intent caught(String link, Class<? extends Activity> catcher) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        assertEquals(catcher.getName(), info.activityInfo.name);
        intent.setComponent(new ComponentName(context, catcher));
        Activity catching = Robolectric.buildActivity(catcher, intent).create().get();
        return shadowOf(catching).getNextStartedActivity();
    }

    @Test
    public void eliteLinksOpenThePageOrTheNominationAndTheImpactLinkItsTab() {
        Intent page = caught("https://www.dalrolio.example/elite", ActivityEliteNominationUrlCatcher.class);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());

        Intent login = caught("https://www.dalrolio.example/elite?src=deeplink", ActivityEliteNominationUrlCatcher.class);
        Intent nomination = login.getParcelableExtra("next_intent");
        assertEquals(ActivityEliteNomination.class.getName(), nomination.getComponent().getClassName());

        Intent impactLogin = caught("yelp:///user/impact/detail?initial_active_tab=reviews",
                ActivityImpactDetailUrlCatcher.class);
        Intent impact = impactLogin.getParcelableExtra("next_intent");
        assertEquals(ActivityImpactDetail.class.getName(), impact.getComponent().getClassName());
        assertEquals("reviews", impact.getStringExtra("initial_tab_alias"));
    }

    @Test
    public void theImpactCatcherOpensNothingForALinkOfAnotherPath() {
        Intent other = new Intent(Intent.ACTION_VIEW, Uri.parse("yelp:///user/orders/o1"))
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), ActivityImpactDetailUrlCatcher.class));
        Activity catching = Robolectric.buildActivity(ActivityImpactDetailUrlCatcher.class, other).create().get();
        assertNull(shadowOf(catching).getNextStartedActivity());
    }
}
