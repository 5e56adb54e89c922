package com.dalrolio.android.ui.activities.feed.unconfirmedvisit;

import android.content.Intent;

import com.dalrolio.android.serializable.YelpBusiness;

import java.util.List;

/**
 * The map of the businesses near a visit, where the user picks the one they were at: what its
 * screen shows and what its presenter answers.
 */
public interface UnconfirmedVisitNearbyContract {

    interface View {
        /** Pins the businesses on the map, the selected one (or none) shown selected. */
        void showMapBusinesses(List<YelpBusiness> businesses, YelpBusiness selected);

        void showBusinesses(List<YelpBusiness> businesses);

        void clearMap();

        void showLoading(boolean loading);

        void showError();

        void showBusinessName(String businessName);

        void showVisitTime(String visitTime);

        /** Closes the map, handing the visit's answer back. */
        void finishWithResult(Intent intent);
    }

    interface Presenter extends com.dalrolio.android.mvp.BasePresenter {
        void start();

        /** The user was at this business. */
        void onBusinessSelected(YelpBusiness business);

        /** The term typed in the search field: the businesses near the visit that it finds. */
        void onSearchTermChanged(String term);
    }
}
