package com.dalrolio.android.orderhistory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.bento.core.Component;
import com.dalrolio.android.bento.core.ComponentViewHolder;
import com.dalrolio.android.datastore.FoodOrderHistoryDataStore;

import java.util.List;

/** The past orders, a cell each with the order's business and status; a tap opens the order. */
public class OrderHistoryComponent extends Component {
    private final OrderHistoryPresenter presenter;
    private final List<FoodOrderHistoryDataStore.Order> orders;

    public OrderHistoryComponent(OrderHistoryPresenter presenter, List<FoodOrderHistoryDataStore.Order> orders) {
        this.presenter = presenter;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Class<? extends ComponentViewHolder> getHolderType(int position) {
        return OrderViewHolder.class;
    }

    @Override
    public Object getPresenter(int position) {
        return presenter;
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    public static class OrderViewHolder extends ComponentViewHolder<OrderHistoryPresenter, FoodOrderHistoryDataStore.Order> {
        private View view;
        private TextView name;
        private TextView status;

        @Override
        public View createView(ViewGroup parent) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_business_item, parent, false);
            name = (TextView) view.findViewById(R.id.business_name);
            status = (TextView) view.findViewById(R.id.order_status);
            return view;
        }

        @Override
        public void bind(final OrderHistoryPresenter presenter, final FoodOrderHistoryDataStore.Order order) {
            name.setText(order.businessName);
            status.setText(order.status);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onOrderClicked(order);
                }
            });
        }
    }
}
