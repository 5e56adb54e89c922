package com.dalrolio.android.onboarding.urlcatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dalrolio.android.onboarding.ui.ActivityLogin;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The login link: the manifest gives it to its catcher, which opens the login page; a path it doesn't take opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class LogInLinkTest {

    @Test
    public void theLoginLinkOpensTheLoginPageAndAnotherPathNothing() {
        Activity catcher = open("yelp:///login");
        ShadowActivity.IntentForResult opened = shadowOf(catcher).getNextStartedActivityForResult();
        assertEquals(ActivityLogin.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(1081, opened.requestCode);
        assertTrue(opened.intent.getBooleanExtra("from_onboarding", false));
        assertTrue(opened.intent.getLongExtra("time_stamp", 0) > 0);
        assertTrue(catcher.isFinishing());
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class, opened.intent).setup().get();
        assertTrue(login.findViewById(com.dalrolio.android.R.id.activity_login_btn).isShown());

        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_VIEW, Uri.parse("yelp:///Login")).addCategory(Intent.CATEGORY_BROWSABLE), 0).isEmpty());
    }

    private static Activity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        List<String> catchers = new ArrayList<>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0)) {
            catchers.add(info.activityInfo.name);
        }
        assertTrue(catchers.toString(), catchers.contains(ActivityLogInUrlCatcher.class.getName()));
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), ActivityLogInUrlCatcher.class));
        return Robolectric.buildActivity(ActivityLogInUrlCatcher.class, intent).create().get();
    }
}
