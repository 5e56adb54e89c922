package com.dalrolio.android.ui.activities.platform.foodtab;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.SearchRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.datalayer.DataRepository;
import com.dalrolio.android.model.app.FoodTabState;
import com.dalrolio.android.model.network.BusinessSearchResponse;
import com.dalrolio.android.model.network.BusinessSearchResult;
import com.dalrolio.android.presenter.BasePresenter;
import com.dalrolio.android.subscriptions.SubscriptionManager;
import com.dalrolio.android.ui.panels.businesssearch.SearchBusinessAdapter;
import com.dalrolio.android.util.ResourceProvider;


import kotlin.Unit;

/**
 * The food tab: the businesses that deliver (first tab) or take out (second tab) near the user's
 * address, the first of the saved addresses (none: near the device). The address is read again
 * when the picker closes, and the shown tab searched again near it.
 */
public class FoodTabPresenter extends BasePresenter<FoodTabContract.View2, FoodTabState>
        implements FoodTabContract.Presenter {
    /** What each tab searches for, in the tabs' order. */
    private static final String[] TAB_TERMS = {"delivery", "takeout"};

    private final ResourceProvider resourceProvider;
    private final DataRepository dataRepository;
    private final SubscriptionManager subscriptions;
    private boolean addressLoaded;

    public FoodTabPresenter(FoodTabContract.View2 view, FoodTabState state, ResourceProvider resourceProvider,
            DataRepository dataRepository, SubscriptionManager subscriptions) {
        super(null, view, state);
        this.resourceProvider = resourceProvider;
        this.dataRepository = dataRepository;
        this.subscriptions = subscriptions;
    }

    @Override
    public void start() {
        attachView();
        view.setHeaderHidden(false);
        loadAddress();
    }

    @Override
    public void onTabSelected(int tabNumber) {
        viewModel.selectedTab = tabNumber;
        // Before the address is known the tab is searched once it is.
        if (addressLoaded) {
            search(tabNumber);
        }
    }

    @Override
    public void onRefresh() {
        search(viewModel.selectedTab);
    }

    @Override
    public void onAddressChanged() {
        loadAddress();
    }

    @Override
    public void onBusinessClicked(BusinessSearchResult result) {
        view.openBusinessPage(result.getBusiness().getId(), null);
    }

    private void loadAddress() {
        subscriptions.subscribeSingle(dataRepository.getSavedAddresses(), error -> {
            showAddress();
            return Unit.INSTANCE;
        }, addresses -> {
            viewModel.address = addresses.isEmpty() ? null : addresses.get(0).getFormattedAddress();
            showAddress();
            return Unit.INSTANCE;
        });
    }

    private void showAddress() {
        addressLoaded = true;
        view.setAddressText(viewModel.address != null ? viewModel.address
                : resourceProvider.getString(R.string.current_location));
        search(viewModel.selectedTab);
    }

    private void search(final int tabNumber) {
        new SearchRequest(TAB_TERMS[tabNumber], viewModel.address, AppData.instance().getHttpClient(),
                new ApiRequest.Callback<BusinessSearchResponse>() {
                    @Override
                    public void onSuccess(ApiRequest<?, ?, ?> request, BusinessSearchResponse response) {
                        view.stopRefreshing();
                        SearchBusinessAdapter<BusinessSearchResult> businessList = view.createBusinessList(false);
                        businessList.setItems(response.getResults());
                        view.updateTabResults(tabNumber, new FoodTabBusinessListComponent(businessList,
                                FoodTabPresenter.this));
                    }

                    @Override
                    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                        view.stopRefreshing();
                    }
                }).execute();
    }
}
