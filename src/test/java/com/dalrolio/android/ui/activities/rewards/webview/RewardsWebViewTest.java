package com.dalrolio.android.ui.activities.rewards.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/**
 * A rewards link opens the rewards web view on its page; the enrollment the page reports goes back
 * to the caller when the user is done.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class RewardsWebViewTest {

    @Test
    public void theSignupLinkOpensTheSignupPageAndACardAddedEndsTheEnrollment() throws Exception {
        Activity catcher = openLink("https://www.dalrolio.example/rewards/signup?utm_source=mail");
        Intent opened = shadowOf(catcher).getNextStartedActivity();
        assertEquals(ActivityRewardsWebView.class.getName(), opened.getComponent().getClassName());
        assertEquals("signup", opened.getStringExtra("rewards_webview.type"));
        assertTrue(catcher.isFinishing());

        ActivityRewardsWebView screen = Robolectric.buildActivity(ActivityRewardsWebView.class, opened).setup().get();
        assertEquals("https://www.dalrolio.example/rewards/signup", shadowOf(screen.getWebView()).getLastLoadedUrl());

        screen.onEvent("rewards.card_added", new JSONObject());
        assertTrue(screen.showDoneMenu);
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.done_button));

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertTrue(result.getBooleanExtra("result_has_card_added", false));
        assertTrue(result.getBooleanExtra("result_new_enrollment", false));
    }

    @Test
    public void leavingBeforeEnrollingHandsBackNoEnrollment() throws Exception {
        Activity catcher = openLink("https://www.dalrolio.example/rewards/enrolled");
        Intent opened = shadowOf(catcher).getNextStartedActivity();
        ActivityRewardsWebView screen = Robolectric.buildActivity(ActivityRewardsWebView.class, opened).setup().get();
        assertEquals("https://www.dalrolio.example/rewards/enrolled?should_show_congrats=true",
                shadowOf(screen.getWebView()).getLastLoadedUrl());

        screen.onEvent("rewards.user_info", new JSONObject().put("enrollment_status", "INACTIVE"));
        assertFalse(screen.showDoneMenu);
        screen.onBackPressed();

        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertFalse(shadowOf(screen).getResultIntent().getBooleanExtra("result_enrolled", true));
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
}
