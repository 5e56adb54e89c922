package com.dalrolio.android.ui.activities.photoviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.model.network.AdData;
import com.dalrolio.android.model.network.AdsRaqItem;
import com.dalrolio.android.model.network.LocalAdType;
import com.dalrolio.android.model.network.Photo;
import com.dalrolio.android.model.network.PhotoAd;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.support.YelpActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** An ad among the viewer's media shows its business; a tap is logged and opens the business's page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class PhotoPageAdScreenTest {

    /** A media viewer whose pages come from the viewer's adapter, and which hears of taps on ads. */
    public static class ViewerScreen extends YelpActivity implements PhotoAdClickListener {
        final List<String> taps = new ArrayList<>();

        @Override
        public void onAdClicked(AdData adData, int viewId) {
            taps.add(adData.getBusinessId() + " " + (viewId == R.id.business_ad_more_info_button));
        }
    }

    @Test
    public void theAdShowsItsBusinessAndATapOpensIt() throws Exception {
        YelpBusiness business = YelpBusiness.CREATOR.parse(new JSONObject(
                "{\"id\": \"b1\", \"name\": \"Acme Movers\", \"review_count\": 12, \"avg_rating\": 4.5}"));
        AdsRaqItem ad = new AdsRaqItem("b1", new Photo("p1", "http://localhost/ad.jpg"), LocalAdType.PHOTO_CARD_REVIEW,
                null, new AdsRaqItem.AdSource("Quotes", "Sponsored", "http://localhost/source.png"), false);
        ViewerScreen screen = Robolectric.buildActivity(ViewerScreen.class).setup().get();
        MediaAdapter adapter = new MediaAdapter(screen.getSupportFragmentManager(), screen);
        adapter.add(new PhotoAd(business, ad));
        screen.getSupportFragmentManager().beginTransaction().add(R.id.content_frame, adapter.getItem(0)).commitNow();

        assertEquals("Acme Movers", ((TextView) screen.findViewById(R.id.business_name_textview)).getText().toString());
        assertEquals("Based on 12 reviews", ((TextView) screen.findViewById(R.id.review_count_textview)).getText().toString());
        assertEquals("Ad from Quotes Sponsored",
                ((TextView) screen.findViewById(R.id.business_detail_textview)).getText().toString());

        screen.findViewById(R.id.business_ad_more_info_button).performClick();
        assertEquals(List.of("b1 true"), screen.taps);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(BusinessIntentFactory.instance().createBusinessIntent(screen, "b1").filterEquals(opened), true);
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MetricsManager")) {
            logged |= item.msg.contains("ads/business/click") && item.msg.contains("business_id=b1");
        }
        assertTrue(logged);
    }

    @Test
    public void anAdOfAViewerThatHearsNoTapsStillOpensItsBusiness() throws Exception {
        YelpBusiness business = YelpBusiness.CREATOR.parse(new JSONObject("{\"id\": \"b2\", \"name\": \"Acme Movers\"}"));
        AdsRaqItem ad = new AdsRaqItem("b2", new Photo("p1", "http://localhost/ad.jpg"), LocalAdType.PHOTO_CARD_REVIEW,
                null, new AdsRaqItem.AdSource("Quotes", "Sponsored", "http://localhost/source.png"), false);
        ViewerScreen screen = Robolectric.buildActivity(ViewerScreen.class).setup().get();
        MediaAdapter adapter = new MediaAdapter(screen.getSupportFragmentManager(), null);
        adapter.add(new PhotoAd(business, ad));
        screen.getSupportFragmentManager().beginTransaction().add(R.id.content_frame, adapter.getItem(0)).commitNow();

        screen.findViewById(R.id.business_ad_more_info_button).performClick();

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertTrue(BusinessIntentFactory.instance().createBusinessIntent(screen, "b2").filterEquals(opened));
    }
}
