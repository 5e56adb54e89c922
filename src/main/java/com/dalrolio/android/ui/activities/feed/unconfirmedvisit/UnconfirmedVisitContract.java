package com.dalrolio.android.ui.activities.feed.unconfirmedvisit;

import com.dalrolio.android.mvp.BasePresenter;
import com.dalrolio.android.ui.widgets.recyclerview.InfiniteScrollListener;
import com.dalrolio.android.visits.Visit;

import java.util.List;

/**
 * The list of the user's unconfirmed visits: what its screen shows and what its presenter answers.
 */
public interface UnconfirmedVisitContract {

    interface View {
        /** Adds visits to the list, each under the section title at the same index. */
        void showVisits(List<Visit> visits, List<String> sectionTitles);

        void removeVisit(String visitId);

        void setLoadingMore(boolean loading);

        void startClaim(String businessId);

        void showNearbyBusinesses(Visit visit);

        void showEmpty();

        int getOffset();

        void setResultOk();

        void showLoading(boolean loading);

        void logError(Throwable error);

        void showMessage(int messageId);
    }

    interface Presenter extends BasePresenter, InfiniteScrollListener.LoadMoreListener {
        void start();

        /** A visit's row: the user was at its business. */
        void onVisitConfirmed(Visit visit);

        /** A visit's row: the user was not at its business. */
        void onVisitDenied(Visit visit);

        /** What the nearby map answered for a visit: another business, or none nearby. */
        void onVisitResult(String visitId, boolean notAtNearbyBusiness, String businessId);
    }
}
