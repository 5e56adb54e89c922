package com.dalrolio.android.ui.activities.deals;

import android.view.View;
import android.widget.AdapterView;

import com.dalrolio.android.serializable.Offer;
import com.dalrolio.android.serializable.YelpDeal;
import com.dalrolio.android.ui.activities.ActivityCheckInOffer;

import com.dalrolio.android.ui.panels.DealListAdapter;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

/**
 * A row of the owned tab tapped. The tab lists the usable deals, then the saved check-in offers
 * (each section under its header when not empty), then the "see used" row: a deal with one usable
 * certificate opens its redemption, one with several the certificate chooser; an offer opens its
 * screen; the "see used" row lists the used deals and offers in the tab's place.
 */
class OwnedItemClickListener implements AdapterView.OnItemClickListener {

    private final ActivityDealsLanding activity;
    private final List<YelpDeal> usableDeals;
    private final List<Offer> unusedOffers;
    private final List<YelpDeal> usedDeals;
    private final List<Offer> usedOffers;

    OwnedItemClickListener(ActivityDealsLanding activity, EnumMap<UseState, List<YelpDeal>> dealsByPurchased,
            EnumMap<UseState, List<Offer>> offersByAward) {
        this.activity = activity;
        this.usableDeals = dealsByPurchased.get(UseState.UNUSED);
        this.unusedOffers = offersByAward.get(UseState.UNUSED);
        this.usedDeals = dealsByPurchased.get(UseState.USED);
        this.usedOffers = offersByAward.get(UseState.USED);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof YelpDeal && usableDeals.contains(item)) {
            YelpDeal deal = (YelpDeal) item;
            if (deal.countUsablePurchases() > 1) {
                activity.selectedDeal = deal;
                activity.showDialog(DealPurchaseDialog.DIALOG_ID);
            } else {
                activity.startRedemption(deal, deal.getFirstUsablePurchase());
            }
        } else if (item instanceof Offer && unusedOffers.contains(item)) {
            Offer offer = (Offer) item;
            activity.startActivity(ActivityCheckInOffer.createIntent(activity, offer, offer.getBusiness(), false));
        } else if (item instanceof Integer) {
            // The used deals and offers take the list's place until a tab is picked again.
            DealListAdapter used = new DealListAdapter(false);
            ArrayList<Object> items = new ArrayList<Object>(usedDeals);
            items.addAll(usedOffers);
            used.setItems(items);
            activity.dealsList.setAdapter(used);
            activity.dealsList.setOnItemClickListener(null);
        }
    }
}
