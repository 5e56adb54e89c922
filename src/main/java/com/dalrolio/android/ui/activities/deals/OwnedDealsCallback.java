package com.dalrolio.android.ui.activities.deals;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.UserDealsAndOffersRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.serializable.Offer;
import com.dalrolio.android.serializable.YelpDeal;

import java.util.ArrayList;

/**
 * The user's deals and check-in offers answered: they fill the owned tab. A failed request leaves
 * the lists as they were and the tab shows them (or that there are none). The tab is updated once
 * the request has finished (posted), so the landing sees it as completed.
 */
class OwnedDealsCallback implements UserDealsAndOffersRequest.Callback {

    private final ActivityDealsLanding activity;

    OwnedDealsCallback(ActivityDealsLanding activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserDealsAndOffersRequest request, final ArrayList<YelpDeal> deals,
            final ArrayList<Offer> offers) {
        activity.dealsList.post(new Runnable() {
            @Override
            public void run() {
                activity.ownedDeals = deals;
                activity.checkInOffers = offers;
                activity.updateOwnedTab();
            }
        });
    }

    @Override
    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
        activity.dealsList.post(new Runnable() {
            @Override
            public void run() {
                activity.updateOwnedTab();
            }
        });
    }
}
