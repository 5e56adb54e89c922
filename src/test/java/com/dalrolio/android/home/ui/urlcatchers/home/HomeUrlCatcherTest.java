package com.dalrolio.android.home.ui.urlcatchers.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.home.ui.ActivityHomeScreen;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Home links, resolved through the manifest as the system does: the catcher opens the app's home
 * (the launcher's screen), keeping what the link brings for the home; a link of another host opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeUrlCatcherTest {

    private Activity open(Intent intent) {
        return Robolectric.buildActivity(ActivityHomeUrlCatcher.class, intent).create().get();
    }

    private Activity open(String link) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo catcher = context.getPackageManager().resolveActivity(intent, 0);
        assertEquals(ActivityHomeUrlCatcher.class.getName(), catcher.activityInfo.name);
        return open(intent.setComponent(new ComponentName(context, catcher.activityInfo.name)));
    }

    private static SharedPreferences settings() {
        return AppData.instance().settings().getPreferences();
    }

    @Test
    public void aWaitlistLinkOpensTheHomeWithTheSurveyMarkedAsFromAPush() {
        Activity catcher = open("yelp://home/waitlist");

        Intent opened = shadowOf(catcher).getNextStartedActivity();
        assertEquals(ActivityHomeScreen.class.getName(), opened.getComponent().getClassName());
        assertNull(shadowOf(catcher).getNextStartedActivity());
        assertEquals("push", settings().getString("waitlist_survey_param_source", null));
        assertTrue(catcher.isFinishing());
    }

    @Test
    public void aPostHireLinkKeepsItsBusinessesOnceEachForTheHome() {
        Activity catcher = open("http://www.dalrolio.example/");
        assertEquals(ActivityHomeScreen.class.getName(), shadowOf(catcher).getNextStartedActivity().getComponent().getClassName());

        catcher = open(new Intent(Intent.ACTION_VIEW, Uri.parse("yelp:///hire_followup/post_call?biz_ids=b1,%20b2,b1"))
                .setClass(RuntimeEnvironment.getApplication(), ActivityHomeUrlCatcher.class));

        assertEquals(ActivityHomeScreen.class.getName(), shadowOf(catcher).getNextStartedActivity().getComponent().getClassName());
        assertEquals(new HashSet<>(Arrays.asList("b1", "b2")),
                settings().getStringSet("post_hire_followup_param_biz_ids", null));
    }

    @Test
    public void aPostHireLinkKeepsNoEmptyBusinessIds() {
        Activity catcher = open(new Intent(Intent.ACTION_VIEW, Uri.parse("yelp:///hire_followup/post_call?biz_ids=b1,,b2,"))
                .setClass(RuntimeEnvironment.getApplication(), ActivityHomeUrlCatcher.class));

        assertEquals(ActivityHomeScreen.class.getName(), shadowOf(catcher).getNextStartedActivity().getComponent().getClassName());
        assertEquals(new HashSet<>(Arrays.asList("b1", "b2")),
                settings().getStringSet("post_hire_followup_param_biz_ids", null));
    }

    @Test
    public void aLinkOfAnotherHostOpensNothing() {
        Activity catcher = open(new Intent(Intent.ACTION_VIEW, Uri.parse("http://elsewhere.example/"))
                .setClass(RuntimeEnvironment.getApplication(), ActivityHomeUrlCatcher.class));

        assertNull(shadowOf(catcher).getNextStartedActivity());
        assertTrue(catcher.isFinishing());
    }
}
