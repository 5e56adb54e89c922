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

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.talk.ActivityTalk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A neighborhood link, while the neighborhoods feature is off, opens the talk screen over the home. */
@RunWith(RobolectricTestRunner.class)
public class HoodzLinkTest {

    @Test
    public void aNeighborhoodLinkOpensTalkWhileNeighborhoodsAreOff() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.dalrolio.example/neighborhoods/category/2"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo catcher = context.getPackageManager().resolveActivity(link, 0);
        assertEquals(ActivityHoodzUrlCatcher.class.getName(), catcher.activityInfo.name);
        link.setComponent(new ComponentName(context, catcher.activityInfo.name));

        Activity catching = Robolectric.buildActivity(ActivityHoodzUrlCatcher.class, link).create().get();

        // the latest start comes first: the talk screen, then the home beneath it
        Intent talk = shadowOf(catching).getNextStartedActivity();
        Intent home = shadowOf(catching).getNextStartedActivity();
        assertEquals(ActivityTalk.class.getName(), talk.getComponent().getClassName());
        assertEquals(AppData.instance().getIntentFactory().getHomeIntents().createIntent(context).getComponent(), home.getComponent());
        assertTrue(catching.isFinishing());
    }
}
