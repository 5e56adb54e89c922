package com.dalrolio.android.ui.activities.deals;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.SearchRequestCallback;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.network.BusinessSearchResponse;
import com.dalrolio.android.model.network.BusinessSearchResult;
import com.dalrolio.android.serializable.YelpBusiness;

import java.util.ArrayList;

/**
 * The nearby deals search answered: its businesses fill the nearby tab; a search that failed for
 * want of a location says so, any other failure leaves the tab with no deals. The tab is updated
 * once the request has finished (posted), so the landing sees the search as completed.
 */
class DealsSearchCallback implements SearchRequestCallback<BusinessSearchResponse> {

    private final ActivityDealsLanding activity;

    DealsSearchCallback(ActivityDealsLanding activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiRequest<?, ?, ?> request, BusinessSearchResponse response) {
        final ArrayList<YelpBusiness> businesses = new ArrayList<YelpBusiness>();
        for (BusinessSearchResult result : response.getResults()) {
            businesses.add(result.getBusiness());
        }
        activity.dealsList.post(new Runnable() {
            @Override
            public void run() {
                activity.setNearbyBusinesses(businesses);
            }
        });
    }

    @Override
    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
        final boolean noLocation = ErrorType.getTypeFromException(e) == ErrorType.NO_LOCATION;
        activity.dealsList.post(new Runnable() {
            @Override
            public void run() {
                if (noLocation) {
                    activity.onLocationFailed(false);
                } else {
                    activity.setNearbyBusinesses(new ArrayList<YelpBusiness>());
                }
            }
        });
    }
}
