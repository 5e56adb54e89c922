package com.dalrolio.android.ui.activities.platform.postorder;

import androidx.lifecycle.Lifecycle;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.ordering.app.OrderDetails;
import com.dalrolio.android.model.ordering.app.OrderTrackingDataStore;
import com.dalrolio.android.presenter.BasePresenter;
import com.dalrolio.android.ui.activities.platform.postorder.orderdetails.OrderDetailsRequest;
import com.dalrolio.android.util.ResourceProvider;

import org.apache.http.client.HttpClient;

/**
 * Loads the tracked order and shows its business and status; a pull to refresh loads it again. A
 * load that fails shows the error panel, whose retry loads again.
 */
public class OrderTrackingPresenterImpl extends BasePresenter<OrderTrackingContract.View, OrderTrackingDataStore>
        implements OrderTrackingContract.Presenter {

    private final HttpClient httpClient;

    public OrderTrackingPresenterImpl(OrderTrackingContract.View view, OrderTrackingDataStore dataStore, Lifecycle lifecycle,
            ResourceProvider resourceProvider, OrderTrackingRouterImpl router, HttpClient httpClient) {
        super(router, view, dataStore);
        this.httpClient = httpClient;
    }

    @Override
    public void onCreate() {
        attachView();
        if (viewModel.orderDetails != null) {
            show(viewModel.orderDetails);
        } else {
            load();
        }
    }

    @Override
    public void refresh() {
        load();
    }

    @Override
    public void retry() {
        load();
    }

    private void load() {
        new OrderDetailsRequest(httpClient, viewModel.orderId, new ApiRequest.Callback<OrderDetails>() {
            @Override
            public void onSuccess(ApiRequest<?, ?, ?> request, OrderDetails details) {
                viewModel.orderDetails = details;
                view.disableLoading();
                show(details);
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> request, YelpException error) {
                view.disableLoading();
                view.clearAllComponent();
                view.showErrorPanel(error);
            }
        }).execute();
    }

    private void show(OrderDetails details) {
        view.hideErrorPanel();
        view.clearAllComponent();
        view.addComponent(new OrderStatusComponent(details));
    }
}
