package com.dalrolio.android.ui.activities.urlcatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.referrals.ActivityCouponReferralsView;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The coupon-referral link opens the refer-a-friend screen: it shows the user's code and reward, and
 * sharing it offers the code and its link to the apps that take text; a failed load shows the error in place of
 * the code and share buttons, and its Retry loads again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class CouponReferralsLinkTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void theLinkShowsTheCodeAndSharesIt() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"coupon_referral\": {\"amount\": 10.5, \"code\": \"FLAN10\"}}"));
        Context context = AppData.instance();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yelp:///coupon_referrals"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = context.getPackageManager().resolveActivity(link, 0);
        assertEquals(ActivityCouponReferralsUrlCatcher.class.getName(), info.activityInfo.name);
        link.setComponent(new ComponentName(context, ActivityCouponReferralsUrlCatcher.class));
        ActivityCouponReferralsView referrals = open(link);
        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(sent);
        assertTrue(sent.getPath(), sent.getPath().startsWith("/incentives/coupon_referral"));
        TextView code = referrals.findViewById(R.id.referrals_code);
        for (int i = 0; i < 500 && code.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("FLAN10", code.getText().toString());
        String text = ((TextView) referrals.findViewById(R.id.referrals_text)).getText().toString();
        assertTrue(text, text.contains("$10 off"));

        referrals.findViewById(R.id.share_more_options).performClick();
        Intent chooser = shadowOf(referrals).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("FLAN10") && shared.contains("/referral/FLAN10"));
    }

    @Test
    public void aFailedLoadShowsTheErrorInPlaceOfTheCodeAndRetryLoadsAgain() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yelp:///coupon_referrals"))
                .setComponent(new ComponentName(AppData.instance(), ActivityCouponReferralsUrlCatcher.class));
        ActivityCouponReferralsView referrals = open(link);
        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        for (int i = 0; i < 500 && referrals.getErrorPanel().getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, referrals.getErrorPanel().getVisibility());
        assertFalse(referrals.findViewById(R.id.share_text).isShown());

        server.enqueue(new MockResponse().setBody("{\"coupon_referral\": {\"amount\": 10.5, \"code\": \"FLAN10\"}}"));
        referrals.getErrorPanel().findViewById(R.id.error_panel_button).performClick();
        TextView code = referrals.findViewById(R.id.referrals_code);
        for (int i = 0; i < 500 && code.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("FLAN10", code.getText().toString());
        assertTrue(referrals.findViewById(R.id.share_text).isShown());
        assertEquals(View.GONE, referrals.getErrorPanel().getVisibility());
    }

    /** The screen the link's catcher opens. */
    private static ActivityCouponReferralsView open(Intent link) {
        ActivityCouponReferralsUrlCatcher caught =
                Robolectric.buildActivity(ActivityCouponReferralsUrlCatcher.class, link).create().get();
        Intent screen = shadowOf(caught).getNextStartedActivity();
        assertEquals(ActivityCouponReferralsView.class.getName(), screen.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityCouponReferralsView.class, screen).setup().get();
    }
}
