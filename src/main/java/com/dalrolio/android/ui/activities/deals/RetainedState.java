package com.dalrolio.android.ui.activities.deals;

import com.dalrolio.android.appdata.webrequests.BusinessSearchRequest;
import com.dalrolio.android.appdata.webrequests.UserDealsAndOffersRequest;
import com.dalrolio.android.serializable.YelpDeal;

/**
 * What the deals landing hands to its next instance across a configuration change: the requests
 * still running, the deal whose certificate chooser is open and the nearby tab as built.
 */
public class RetainedState {

    UserDealsAndOffersRequest ownedDealsRequest;
    BusinessSearchRequest searchRequest;
    YelpDeal selectedDeal;
    DealsTab currentTab;
}
