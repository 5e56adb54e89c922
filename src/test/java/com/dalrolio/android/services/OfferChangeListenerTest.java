package com.dalrolio.android.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.offers.OfferStore;
import com.dalrolio.android.serializable.Offer;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.activities.ActivityCheckInOffer;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An offer redeemed at check-in is taken off the business the app shows; a business of another id keeps its own. */
@RunWith(RobolectricTestRunner.class)
public class OfferChangeListenerTest {

    @Test
    public void theRedeemedOfferIsTakenOffItsBusiness() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        YelpBusiness redeemedAt = business("b1");
        YelpBusiness other = business("b2");
        OfferStore store = AppData.instance().getDataRepository().getOfferStore();
        store.businesses = Arrays.asList(redeemedAt, other);
        AtomicReference<String[]> removed = new AtomicReference<>();
        store.callback = removed::set;
        Offer used = redeemedAt.getCheckInOffer();
        used.setState(Offer.OfferState.USED);

        ActivityCheckInOffer.broadcastRedeemed(app, used, "b1");
        for (int i = 0; i < 100 && removed.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertArrayEquals(new String[] {"b1"}, removed.get());
        assertNull(redeemedAt.getCheckInOffer());
        assertNotNull(other.getCheckInOffer());
    }

    private static YelpBusiness business(String id) throws Exception {
        YelpBusiness business = new YelpBusiness();
        business.readFromJson(new JSONObject("{\"id\": \"" + id + "\", \"check_in_offer\": {\"id\": \"o-" + id + "\", \"title\": \"Free coffee\"}}"));
        return business;
    }
}
