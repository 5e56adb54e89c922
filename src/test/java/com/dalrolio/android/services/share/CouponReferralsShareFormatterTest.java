package com.dalrolio.android.services.share;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.CouponReferral;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A coupon referral is shared as its whole-dollar amount and code, then its link. */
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
}
