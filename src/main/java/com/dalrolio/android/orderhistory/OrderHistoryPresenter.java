package com.dalrolio.android.orderhistory;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.datastore.FoodOrderHistoryDataStore;
import com.dalrolio.android.presenter.BasePresenter;
import com.dalrolio.android.util.ResourceProvider;

import org.apache.http.client.HttpClient;

import java.util.List;

/**
 * Loads the user's past orders each time the screen comes back and lists them; a pull to refresh
 * loads them again, a load that fails shows the error panel, whose retry loads again, and a tapped
 * order opens its tracking.
 */
public class OrderHistoryPresenter extends BasePresenter<OrderHistoryView, FoodOrderHistoryDataStore>
        implements DefaultLifecycleObserver {

    private final Lifecycle lifecycle;
    private final OrderHistoryPresenterListener listener;
    private final HttpClient httpClient;

    public OrderHistoryPresenter(OrderHistoryView view, FoodOrderHistoryDataStore dataStore, Lifecycle lifecycle,
            OrderHistoryPresenterListener listener, ResourceProvider resourceProvider, HttpClient httpClient) {
        super(null, view, dataStore);
        this.lifecycle = lifecycle;
        this.listener = listener;
        this.httpClient = httpClient;
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachView();
        lifecycle.addObserver(this);
    }

    /** The screen's list exists once it is marked active; the orders are shown from then on. */
    @Override
    public void onResume(LifecycleOwner owner) {
        if (!isActive) {
            return;
        }
        if (viewModel.orders != null) {
            show(viewModel.orders);
        }
        load();
    }

    /** Loads the orders again on a pull to refresh. */
    public void refresh() {
        load();
    }

    /** Loads the orders again after an error. */
    public void retry() {
        view.hideError();
        load();
    }

    /** A tapped order opens its tracking. */
    public void onOrderClicked(FoodOrderHistoryDataStore.Order order) {
        listener.openOrderTracking(order.id);
    }

    private void load() {
        new OrderHistoryRequest(httpClient, new ApiRequest.Callback<List<FoodOrderHistoryDataStore.Order>>() {
            @Override
            public void onSuccess(ApiRequest<?, ?, ?> request, List<FoodOrderHistoryDataStore.Order> orders) {
                viewModel.orders = orders;
                view.disableLoading();
                show(orders);
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> request, YelpException error) {
                view.disableLoading();
                view.clear();
                view.showError(error);
            }
        }).execute();
    }

    private void show(List<FoodOrderHistoryDataStore.Order> orders) {
        view.hideError();
        view.clear();
        view.addComponent(new OrderHistoryComponent(this, orders));
    }
}
