package com.dalrolio.android.onboarding.urlcatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ViewFlipper;

import com.dalrolio.android.onboarding.ui.ActivityCreateAccount;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign-up link: the manifest gives it to its catcher, which opens the sign-up on its e-mail form. */
@RunWith(RobolectricTestRunner.class)
public class SignUpLinkTest {

    @Test
    public void theSignUpLinkOpensTheEmailSignUpForm() {
        Activity catcher = open("yelp:///signup");
        Intent opened = null;
        for (Intent next = shadowOf(catcher).getNextStartedActivity(); next != null; next = shadowOf(catcher).getNextStartedActivity()) {
            if (next.getComponent() != null && ActivityCreateAccount.class.getName().equals(next.getComponent().getClassName())) {
                opened = next;
            }
        }
        assertNotNull(opened);
        assertTrue(catcher.isFinishing());
        ActivityCreateAccount signUp = Robolectric.buildActivity(ActivityCreateAccount.class, opened).setup().get();
        assertEquals(ActivityCreateAccount.FULL_SIGNUP_FORM_CHILD_VIEW_INDEX,
                ((ViewFlipper) signUp.findViewById(com.dalrolio.android.R.id.signup_page_flipper)).getDisplayedChild());
    }

    private static Activity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        List<String> catchers = new ArrayList<>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0)) {
            catchers.add(info.activityInfo.name);
        }
        assertTrue(catchers.toString(), catchers.contains(ActivitySignUpUrlCatcher.class.getName()));
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), ActivitySignUpUrlCatcher.class));
        return Robolectric.buildActivity(ActivitySignUpUrlCatcher.class, intent).create().get();
    }
}
