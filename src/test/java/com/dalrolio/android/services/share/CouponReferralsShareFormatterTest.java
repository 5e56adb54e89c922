package com.dalrolio.android.services.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.model.network.CouponReferral;
import com.dalrolio.android.services.ShareRequest2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A coupon referral is shared as its whole-dollar amount and code, then its link; a collection as
 * its name and page link, with the name as subject for email only.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponReferralsShareFormatterTest {

    @Test
    public void theMessageGivesTheAmountTheCodeAndTheLink() throws Exception {
        CouponReferral referral = CouponReferral.CREATOR.parse(new JSONObject("{\"code\": \"ABC1\", \"amount\": 12.75}"));
        CouponReferralsShareFormatter formatter = new CouponReferralsShareFormatter(referral);

        String link = AppData.instance().getString(com.dalrolio.android.R.string.yelp_referral_url, "ABC1");
        String expected = AppData.instance().getString(com.dalrolio.android.R.string.hey_here_unique_code, "$12", "ABC1")
                + " " + link;
        assertEquals(expected, formatter.getShareMessage(AppData.instance()));
        Intent whatsApp = formatter.whatsAppIntent();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals(expected, whatsApp.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aCollectionSharedByEmailHasItsNameAsSubject() throws Exception {
        Collection collection = Collection.CREATOR.parse(new JSONObject(
                "{\"id\": \"c1\", \"name\": \"Tacos\", \"url\": \"https://www.dalrolio.example/collection/c1\"}"));
        CollectionShareFormatter formatter = new CollectionShareFormatter(collection);

        Intent email = new Intent(Intent.ACTION_SEND);
        formatter.fillIntent(AppData.instance(), new ShareRequest2.Options(AppData.instance(), "com.google.android.gm"), email);
        assertEquals("Tacos", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Tacos https://www.dalrolio.example/collection/c1", email.getStringExtra(Intent.EXTRA_TEXT));

        Intent chat = new Intent(Intent.ACTION_SEND);
        formatter.fillIntent(AppData.instance(), new ShareRequest2.Options(AppData.instance(), "com.whatsapp"), chat);
        assertFalse(chat.hasExtra(Intent.EXTRA_SUBJECT));
    }
}
