package com.dalrolio.android.ui.activities.urlcatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import android.app.SearchManager;

import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.search.ui.ActivitySearchList;
import com.dalrolio.android.ui.activities.bookmarks.deeplink.ActivityCollectionDeeplinkHandler;
import com.dalrolio.android.ui.activities.messaging.inbox.ActivityInbox;
import com.dalrolio.android.ui.activities.notifications.ActivityNotifications;
import com.dalrolio.android.ui.activities.search.SearchIntents;
import com.dalrolio.android.ui.activities.support.WebViewActivity;

import com.dalrolio.bunsen.BunsenService;

import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Links resolved through the manifest's filters, as the system does, and opened by their catcher. */
@RunWith(RobolectricTestRunner.class)
public class UrlCatcherTest {

    @SuppressWarnings("unchecked")
    private Activity open(String link) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo catcher = context.getPackageManager().resolveActivity(intent, 0);
        intent.setComponent(new ComponentName(context, catcher.activityInfo.name));
        return Robolectric.buildActivity((Class<Activity>) Class.forName(catcher.activityInfo.name), intent).create().get();
    }

    @Test
    public void aRewardsEnrollmentLinkOpensTheEnrollmentPageInTheInAppBrowser() throws Exception {
        Activity catcher = open("https://www.dalrolio.example/rewards/enroll/cashback/b42/t0k");

        Intent opened = shadowOf(catcher).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Uri.parse("https://www.dalrolio.example/rewards/enroll/cashback/b42/t0k"),
                opened.getParcelableExtra("key.uri"));
        assertTrue(catcher.isFinishing());
    }

    @Test
    public void aNearMeLinkSearchesItsTermNearTheDevice() throws Exception {
        Activity catcher = open("https://www.dalrolio.example/nearme/pizza-delivery");

        Intent opened = shadowOf(catcher).getNextStartedActivity();
        assertEquals(ActivitySearchList.class.getName(), opened.getComponent().getClassName());
        assertEquals("pizza delivery", opened.getStringExtra(SearchManager.QUERY));
        assertEquals(Collections.singletonList("Current Location"),
                opened.getStringArrayListExtra(SearchIntents.EXTRA_LOCATIONS));
        assertTrue(opened.getBooleanExtra("yelp:external_request", false));
        assertTrue(catcher.isFinishing());
    }

    @Test
    public void aProfileLinkNamingNoUserOpensNothing() throws Exception {
        Activity catcher = open("http://www.dalrolio.example/user_details?utm_source=mail");

        assertNull(shadowOf(catcher).getNextStartedActivity());
        assertTrue(catcher.isFinishing());
    }

    @Test
    public void aReviewLinkWithoutItsReviewOpensTheNotificationsCenter() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yelp:///reviews?biz_id=b1"));
        Activity catcher = Robolectric.buildActivity(ActivityReviewUrlCatcher.class, link).create().get();

        Intent opened = shadowOf(catcher).getNextStartedActivity();
        while (opened != null && !ActivityNotifications.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(catcher).getNextStartedActivity();
        }
        assertNotNull(opened);
        assertTrue(catcher.isFinishing());
    }

    @Test
    public void aSearchLinkSearchesItsTermsInItsPlace() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yelp:///search?terms=thai+food&location=Astoria"));
        Activity catcher = Robolectric.buildActivity(ActivitySearchUrlCatcher.class, link).create().get();

        Intent opened = shadowOf(catcher).getNextStartedActivity();
        while (opened != null && !ActivitySearchList.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(catcher).getNextStartedActivity();
        }
        assertEquals("thai food", opened.getStringExtra(SearchManager.QUERY));
        assertEquals(Collections.singletonList("Astoria"), opened.getStringArrayListExtra(SearchIntents.EXTRA_LOCATIONS));
        assertTrue(opened.getBooleanExtra("yelp:external_request", false));
        assertTrue(catcher.isFinishing());
    }

    @Test
    public void aMailLinkOpensItsConversationInTheInboxThroughTheSignInWhenSignedOut() throws Exception {
        Activity catcher = open("https://www.dalrolio.example/mail?conversation_id=c7");

        Intent opened = shadowOf(catcher).getNextStartedActivity();
        Intent inbox = opened.getParcelableExtra("next_intent");
        assertEquals(ActivityInbox.class.getName(), inbox.getComponent().getClassName());
        assertEquals("c7", inbox.getStringExtra("conversation_id"));
        assertEquals(Uri.parse("https://www.dalrolio.example/mail?conversation_id=c7"), opened.getData());
        assertTrue(catcher.isFinishing());
    }

    @Test
    public void anEnrollmentLinkOfAnotherShapeIsDroppedAndTheCatcherCloses() throws Exception {
        Activity catcher = open("yelp:///rewards/enroll/42");

        assertNull(shadowOf(catcher).getNextStartedActivity());
        assertTrue(catcher.isFinishing());
    }

    @Test
    public void aClaimSignupLinkOpensTheClaimFlowForItsClaim() throws Exception {
        BunsenService.getInstance().updateAssignments(Collections.singletonMap("biz_claim_deep_link", "enabled"));
        try {
            Activity catcher = open("https://www.dalrolio.example/signup/c1aim/account?enc_email_addr=e9x&utm_source=mail");

            Intent opened = shadowOf(catcher).getNextStartedActivity();
            assertEquals("com.dalrolio.android.bizonboard.BizClaimFlowActivity", opened.getComponent().getClassName());
            assertEquals("c1aim", opened.getStringExtra(com.dalrolio.android.bizonboard.BizClaimFlowActivity.EXTRA_CLAIM_ID));
            assertEquals("e9x", opened.getStringExtra(com.dalrolio.android.bizonboard.BizClaimFlowActivity.EXTRA_ENCRYPTED_EMAIL));
            assertEquals("mail", ((com.dalrolio.android.apis.bizapp.models.UtmParameters) opened.getSerializableExtra(
                    com.dalrolio.android.bizonboardutils.UtmParametersLoader.EXTRA_UTM_PARAMETERS)).getUtmSource());
            assertTrue(catcher.isFinishing());
        } finally {
            BunsenService.getInstance().updateAssignments(Collections.<String, String>emptyMap());
        }
    }

    @Test
    public void aCollectionLinkOpensItsCollectionOverTheUsersCollections() throws Exception {
        Activity catcher = open("http://www.dalrolio.example/collection/c7");

        Intent collection = shadowOf(catcher).getNextStartedActivity();
        assertEquals(ActivityCollectionDeeplinkHandler.class.getName(), collection.getComponent().getClassName());
        assertEquals("c7", collection.getStringExtra("collection_id"));
        assertFalse(collection.getBooleanExtra("is_group_collection", false));
        assertEquals("com.dalrolio.android.ui.activities.collections.ActivityCollectionsViewV2",
                shadowOf(catcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(catcher.isFinishing());
    }

    @Test
    public void aGroupCollectionLinkOpensItAsAGroupCollection() throws Exception {
        Activity catcher = open("https://www.dalrolio.example/collection/edit/g9");

        Intent collection = shadowOf(catcher).getNextStartedActivity();
        assertEquals("g9", collection.getStringExtra("collection_id"));
        assertTrue(collection.getBooleanExtra("is_group_collection", false));
    }

    /** The link as the system gives it to [catcher], which the manifest's filters must offer it to. */
    private static Activity openIn(Class<? extends Activity> catcher, String link) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        java.util.List<String> catchers = new java.util.ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            catchers.add(info.activityInfo.name);
        }
        assertTrue(catchers.toString(), catchers.contains(catcher.getName()));
        intent.setComponent(new ComponentName(context, catcher));
        return Robolectric.buildActivity(catcher, intent).create().get();
    }

    @Test
    public void aBusinessPostLinkOpensItsBusinessPageAndOneWithoutItsPostNothing() throws Exception {
        Activity catcher = openIn(ActivityBusinessPageConnectUrlCatcher.class,
                "yelp:///view_post_biz_details?biz_id=b42&post_id=p7&source=email");
        String businessPage = BusinessIntentFactory.createIntent(catcher, "b42").getComponent().getClassName();
        Intent page = shadowOf(catcher).getNextStartedActivity();
        while (page != null && !businessPage.equals(page.getComponent().getClassName())) {
            page = shadowOf(catcher).getNextStartedActivity();
        }
        assertEquals("b42", page.getStringExtra(BusinessIntentFactory.EXTRA_BUSINESS_ID));
        assertTrue(catcher.isFinishing());

        Activity other = openIn(ActivityBusinessPageConnectUrlCatcher.class, "yelp:///view_post_biz_details?biz_id=b42&source=email");
        for (Intent opened = shadowOf(other).getNextStartedActivity(); opened != null; opened = shadowOf(other).getNextStartedActivity()) {
            assertFalse(businessPage.equals(opened.getComponent().getClassName()));
        }
        assertTrue(other.isFinishing());
    }
}
