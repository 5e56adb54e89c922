package com.dalrolio.android.ui.activities.feed.unconfirmedvisit;

import android.content.Intent;
import android.location.Location;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.SearchRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.network.BusinessSearchResponse;
import com.dalrolio.android.model.network.BusinessSearchResult;
import com.dalrolio.android.presenter.BasePresenter;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.visits.NearbyVisitViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the businesses around a visit (its place, else the device's last location), for the
 * term typed or none, and hands the one the user picks back to the visits screen.
 */
public class UnconfirmedVisitNearbyPresenter extends BasePresenter<UnconfirmedVisitNearbyContract.View, NearbyVisitViewModel>
        implements UnconfirmedVisitNearbyContract.Presenter {
    /** Half the side of the searched square, in degrees (about a kilometre). */
    static final double NEARBY_DEGREES = 0.01;
    private SearchRequest request;

    public UnconfirmedVisitNearbyPresenter(UnconfirmedVisitNearbyContract.View view, NearbyVisitViewModel viewModel) {
        super(null, view, viewModel);
    }

    @Override
    public void start() {
        attachView();
        view.showBusinessName(viewModel.getBusinessName());
        view.showVisitTime(viewModel.getVisitTime());
        search("");
    }

    @Override
    public void onSearchTermChanged(String term) {
        view.clearMap();
        search(term);
    }

    private void search(String term) {
        if (request != null) {
            request.cancel(true);
        }
        view.showLoading(true);
        request = new SearchRequest(term, null, AppData.instance().getHttpClient(),
                new ApiRequest.Callback<BusinessSearchResponse>() {
                    @Override
                    public void onSuccess(ApiRequest<?, ?, ?> sent, BusinessSearchResponse response) {
                        view.showLoading(false);
                        List<YelpBusiness> businesses = new ArrayList<>();
                        YelpBusiness visited = null;
                        for (BusinessSearchResult result : response.getResults()) {
                            businesses.add(result.getBusiness());
                            if (result.getBusiness().getId().equals(viewModel.getBusinessId())) {
                                visited = result.getBusiness();
                            }
                        }
                        view.showBusinesses(businesses);
                        view.showMapBusinesses(businesses, visited);
                    }

                    @Override
                    public void onError(ApiRequest<?, ?, ?> sent, YelpException error) {
                        view.showLoading(false);
                        view.showError();
                    }
                });
        double latitude = viewModel.getLatitude();
        double longitude = viewModel.getLongitude();
        if (latitude == 0 && longitude == 0) {
            Location last = AppData.instance().getLocationService().getLastLocation();
            if (last != null) {
                latitude = last.getLatitude();
                longitude = last.getLongitude();
            }
        }
        if (latitude != 0 || longitude != 0) {
            request.setBounds(new double[] {latitude - NEARBY_DEGREES, longitude - NEARBY_DEGREES,
                    latitude + NEARBY_DEGREES, longitude + NEARBY_DEGREES});
        }
        request.execute();
    }

    @Override
    public void onBusinessSelected(YelpBusiness business) {
        view.finishWithResult(new Intent()
                .putExtra("visit_id", viewModel.getVisitId())
                .putExtra("no_at_nearby_biz", false)
                .putExtra("biz_id", business.getId()));
    }
}
