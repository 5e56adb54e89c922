package com.dalrolio.android.ui.activities.platform.postorder.orderdetails;

import androidx.lifecycle.Lifecycle;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.ordering.app.OrderDetails;
import com.dalrolio.android.model.ordering.app.OrderDetailsDataStore;
import com.dalrolio.android.presenter.BasePresenter;
import com.dalrolio.android.util.ResourceProvider;

import org.apache.http.client.HttpClient;

/**
 * Loads the placed order (its details are kept in the screen's data store, so a recreated screen
 * shows them without loading again) and shows its business; the business opens its page. A load
 * that fails shows the error panel, whose retry loads again.
 */
public class OrderDetailsPresenterImpl extends BasePresenter<OrderDetailsContract.View, OrderDetailsDataStore>
        implements OrderDetailsContract.Presenter {

    private final HttpClient httpClient;

    public OrderDetailsPresenterImpl(OrderDetailsContract.View view, OrderDetailsDataStore dataStore, Lifecycle lifecycle,
            ResourceProvider resourceProvider, OrderDetailsRouter router, HttpClient httpClient) {
        super(router, view, dataStore);
        this.httpClient = httpClient;
    }

    @Override
    public void start() {
        attachView();
        if (viewModel.orderDetails != null) {
            show(viewModel.orderDetails);
        } else {
            load();
        }
    }

    @Override
    public void retry() {
        load();
    }

    private void load() {
        view.clearAllComponent();
        new OrderDetailsRequest(httpClient, viewModel.orderId, new ApiRequest.Callback<OrderDetails>() {
            @Override
            public void onSuccess(ApiRequest<?, ?, ?> request, OrderDetails details) {
                viewModel.orderDetails = details;
                show(details);
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> request, YelpException error) {
                view.showErrorPanel(error);
            }
        }).execute();
    }

    private void show(OrderDetails details) {
        view.hideErrorPanel();
        view.clearAllComponent();
        view.addComponent(new OrderBusinessComponent(this, details));
    }

    void onBusinessInformationClicked() {
        if (viewModel.orderDetails != null && viewModel.orderDetails.businessId != null) {
            view.openBusinessPage(viewModel.orderDetails.businessId);
        }
    }
}
