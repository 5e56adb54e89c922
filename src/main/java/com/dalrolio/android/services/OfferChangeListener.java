/*
 * Receives broadcasts and reacts only to the offer-redeemed action. When the offer extra is
 * missing, used or removed, every cached business with the given id loses its check-in offer, and
 * a removal task is started for that id.
 */
package com.dalrolio.android.services;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.serializable.Offer;
import com.dalrolio.android.offers.OfferStore;

import java.util.EnumSet;

public class OfferChangeListener extends YelpWakeupReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The base receiver's handling runs first for every broadcast, whatever its action.
        super.onReceive(context, intent);
        if ("com.dalrolio.android.offer_redeemed".equals(intent.getAction())) {
            String businessId = intent.getStringExtra("business_id");
            Offer offer = (Offer) intent.getParcelableExtra("offer");
            // A missing offer, or one used or removed, is taken off the cached businesses.
            if (offer == null || EnumSet.of(Offer.OfferState.USED, Offer.OfferState.REMOVED).contains(offer.getState())) {
                OfferStore offerStore = AppData.getInstance().getDataRepository().getOfferStore();
                // With no cached businesses the loop is skipped, but the removal task below still
                // starts.
                if (offerStore.businesses != null) {
                    for (YelpBusiness pastBusiness : offerStore.businesses) {
                        if (businessId.equals(pastBusiness.getId())) {
                            pastBusiness.setCheckInOffer((Offer) null);
                        }
                    }
                }
                // The task gets the store's callback and a one-element array holding the business
                // id.
                new OfferStore.OfferRemovalTask(offerStore.callback).execute(new String[]{businessId});
            }
        }
    }
}
