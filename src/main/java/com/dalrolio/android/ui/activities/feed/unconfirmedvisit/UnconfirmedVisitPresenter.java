package com.dalrolio.android.ui.activities.feed.unconfirmedvisit;

import android.os.Bundle;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.resources.R;
import com.dalrolio.android.visits.UnconfirmedVisitsViewModel;
import com.dalrolio.android.visits.Visit;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the user's unconfirmed visits page by page, each under the day it was made, and sends the
 * user's answer for a visit: confirmed at its business or at another one picked on the nearby map,
 * or dismissed.
 */
public class UnconfirmedVisitPresenter implements UnconfirmedVisitContract.Presenter {
    private final UnconfirmedVisitContract.View view;
    private final UnconfirmedVisitsViewModel viewModel;
    private UnconfirmedVisitsRequest request;
    private boolean hasMore = true;

    public UnconfirmedVisitPresenter(UnconfirmedVisitContract.View view, UnconfirmedVisitsViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void start() {
        view.showLoading(true);
        load(false);
    }

    @Override
    public void loadMore() {
        if (request != null && request.isFetching() || !hasMore) {
            return;
        }
        view.setLoadingMore(true);
        load(true);
    }

    private void load(final boolean more) {
        request = new UnconfirmedVisitsRequest(view.getOffset(), viewModel.getPageLimit(),
                new ApiRequest.Callback<List<Visit>>() {
                    @Override
                    public void onSuccess(ApiRequest<?, ?, ?> sent, List<Visit> visits) {
                        stopLoading(more);
                        hasMore = visits.size() >= viewModel.getPageLimit();
                        if (visits.isEmpty()) {
                            if (viewModel.getVisits().isEmpty()) {
                                view.showEmpty();
                            }
                            return;
                        }
                        List<String> titles = new ArrayList<>();
                        DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
                        for (Visit visit : visits) {
                            titles.add(visit.getVisitTime() == null ? "" : format.format(visit.getVisitTime()));
                        }
                        viewModel.getVisits().addAll(visits);
                        viewModel.getSectionTitles().addAll(titles);
                        view.showVisits(visits, titles);
                    }

                    @Override
                    public void onError(ApiRequest<?, ?, ?> sent, YelpException error) {
                        stopLoading(more);
                        view.logError(error);
                        view.showMessage(R.string.unconfirmed_visits_error);
                    }
                });
        request.execute();
    }

    private void stopLoading(boolean more) {
        if (more) {
            view.setLoadingMore(false);
        } else {
            view.showLoading(false);
        }
    }

    @Override
    public void onVisitConfirmed(Visit visit) {
        update(visit.getId(), visit.getBusinessId());
    }

    @Override
    public void onVisitDenied(Visit visit) {
        view.showNearbyBusinesses(visit);
    }

    @Override
    public void onVisitResult(String visitId, boolean notAtNearbyBusiness, String businessId) {
        update(visitId, notAtNearbyBusiness ? null : businessId);
    }

    /** Confirms the visit at the business, or dismisses it when there is none. */
    private void update(final String visitId, String businessId) {
        view.showLoading(true);
        new UnconfirmedVisitUpdateRequest(visitId, businessId, new ApiRequest.Callback<Void>() {
            @Override
            public void onSuccess(ApiRequest<?, ?, ?> sent, Void result) {
                view.showLoading(false);
                view.removeVisit(visitId);
                view.setResultOk();
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> sent, YelpException error) {
                view.showLoading(false);
                view.logError(error);
                view.showMessage(R.string.unconfirmed_visit_update_error);
            }
        }).execute();
    }
}
