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

import com.dalrolio.android.model.app.BizClaimDeepLinkViewModel.DeepLinkType;
import com.dalrolio.android.ui.activities.support.WebViewActivity;
import com.dalrolio.bunsen.BunsenService;

import java.util.Collections;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The links of the claim e-mails, resolved through the manifest's filters and opened by their catcher. */
@RunWith(RobolectricTestRunner.class)
public class BizClaimEmailLinksTest {
    private static final String DEEP_LINK_STEP = "com.dalrolio.android.ui.activities.bizclaim.deeplink.ActivityBizClaimDeepLink";

    @Before
    public void enableClaimLinks() {
        BunsenService.getInstance().updateAssignments(Collections.singletonMap("biz_claim_deep_link", "enabled"));
    }

    @After
    public void reset() {
        BunsenService.getInstance().updateAssignments(Collections.<String, String>emptyMap());
    }

    @SuppressWarnings("unchecked")
    private static Activity open(String link) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo catcher = context.getPackageManager().resolveActivity(intent, 0);
        intent.setComponent(new ComponentName(context, catcher.activityInfo.name));
        return Robolectric.buildActivity((Class<Activity>) Class.forName(catcher.activityInfo.name), intent).create().get();
    }

    @Test
    public void anEmailVerifyLinkOpensTheClaimStepWithItsClaimAndCode() throws Exception {
        Activity catcher = open("https://www.dalrolio.example/signup/c1aim/email_verify?evc=9f3&utm_source=mail");

        Intent opened = shadowOf(catcher).getNextStartedActivity();
        assertEquals(DEEP_LINK_STEP, opened.getComponent().getClassName());
        assertEquals("c1aim", opened.getStringExtra("claim_id_code"));
        assertEquals("9f3", opened.getStringExtra("emailVerificationCode"));
        assertEquals(DeepLinkType.SIGNUP_EMAIL_VERIFY, opened.getSerializableExtra("type"));
        assertEquals(Collections.singletonMap("utm_source", "mail"), (HashMap<?, ?>) opened.getSerializableExtra("utm_params"));
        assertTrue(catcher.isFinishing());
    }

    @Test
    public void aCallFromEmailLinkOpensTheClaimStepForACall() throws Exception {
        Activity catcher = open("https://www.dalrolio.example/signup_phone_confirm/c1aim/call_from_email");

        Intent opened = shadowOf(catcher).getNextStartedActivity();
        assertEquals(DEEP_LINK_STEP, opened.getComponent().getClassName());
        assertEquals("c1aim", opened.getStringExtra("claim_id_code"));
        assertEquals(DeepLinkType.SIGNUP_CALL_FROM_EMAIL, opened.getSerializableExtra("type"));
    }

    @Test
    public void anEmailVerifyLinkWithoutItsCodeGoesToTheInAppBrowser() throws Exception {
        Activity catcher = open("https://www.dalrolio.example/signup/c1aim/email_verify");

        Intent opened = shadowOf(catcher).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Uri.parse("https://www.dalrolio.example/signup/c1aim/email_verify"), opened.getParcelableExtra("key.uri"));
    }

    @Test
    public void aClaimLinkOpensTheClaimFlowForItsClaim() throws Exception {
        Activity catcher = open("https://www.dalrolio.example/signup/c1aim/account?utm_source=mail");

        Intent opened = shadowOf(catcher).getNextStartedActivity();
        assertEquals("com.dalrolio.android.bizonboard.BizClaimFlowActivity", opened.getComponent().getClassName());
        assertEquals("c1aim", opened.getStringExtra(com.dalrolio.android.bizonboard.BizClaimFlowActivity.EXTRA_CLAIM_ID));
        assertEquals("mail", ((com.dalrolio.android.apis.bizapp.models.UtmParameters) opened.getSerializableExtra(
                    com.dalrolio.android.bizonboardutils.UtmParametersLoader.EXTRA_UTM_PARAMETERS)).getUtmSource());
        assertTrue(catcher.isFinishing());
    }
}
