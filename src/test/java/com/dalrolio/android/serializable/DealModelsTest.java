package com.dalrolio.android.serializable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A deal's purchases sorted by status, and a check-in offer's state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DealModelsTest {

    @Test
    public void aDealsPurchasesAreUsableOrRedeemedByStatusAndDealsSortByThem() throws Exception {
        YelpDeal deal = YelpDeal.CREATOR.parse(new JSONObject("{\"id\":\"d1\",\"title\":\"Two for one\",\"purchases\":["
                + "{\"status\":\"redeemed\",\"time_redeemed\":200},"
                + "{\"status\":\"usable_expired\",\"time_expires\":100,\"redemption_title\":\"Lunch\"},"
                + "{\"status\":\"refunded\"}]}"));
        assertEquals(1, deal.countUsablePurchases());
        DealPurchase usable = deal.getFirstUsablePurchase();
        assertEquals(100000L, usable.getExpirationTimeMillis());
        assertEquals(-1L, usable.getRedeemedTimeMillis());
        assertEquals("Lunch", usable.getRedemptionTitle(null, deal));
        DealPurchase redeemed = deal.getFirstPurchaseByStatus(DealPurchase.PurchaseStatus.REDEEMED);
        assertEquals("Two for one", redeemed.getRedemptionTitle(null, deal));
        assertNull(deal.getPurchases().get(2).getStatus());

        YelpDeal none = YelpDeal.CREATOR.parse(new JSONObject("{\"id\":\"d2\"}"));
        assertTrue(none.getPurchases().isEmpty());
        List<YelpDeal> deals = new ArrayList<YelpDeal>(Arrays.asList(none, deal));
        Collections.sort(deals, YelpDeal.COMPARATOR_TIME_EXPIRED);
        assertEquals("d1", deals.get(0).getId());
    }

    @Test
    public void anOfferIsUnlockedOnceEarnedAndAwardedUntilRemoved() throws Exception {
        Offer offer = Offer.CREATOR.parse(new JSONObject("{\"state\":\"started\",\"check_in_count\":1}"));
        assertTrue(offer.isInProgress());
        assertFalse(offer.isUnlocked());
        assertFalse(offer.isAwarded());
        offer.setState(Offer.OfferState.EARNED);
        assertTrue(offer.isUnlocked());
        offer.setState(Offer.OfferState.USED);
        assertFalse(offer.isUnlocked());
        assertTrue(offer.isAwarded());
        offer.setState(Offer.OfferState.REMOVED);
        assertFalse(offer.isAwarded());
    }
}
