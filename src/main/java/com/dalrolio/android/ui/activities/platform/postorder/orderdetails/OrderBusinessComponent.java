package com.dalrolio.android.ui.activities.platform.postorder.orderdetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.bento.core.Component;
import com.dalrolio.android.bento.core.ComponentViewHolder;
import com.dalrolio.android.model.ordering.app.OrderDetails;

/**
 * The order's business and status; a tap goes to the presenter (which opens the business page).
 */
public class OrderBusinessComponent extends Component {
    private final OrderDetailsPresenterImpl presenter;
    private final OrderDetails details;

    public OrderBusinessComponent(OrderDetailsPresenterImpl presenter, OrderDetails details) {
        this.presenter = presenter;
        this.details = details;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Class<? extends ComponentViewHolder> getHolderType(int position) {
        return OrderBusinessViewHolder.class;
    }

    @Override
    public Object getPresenter(int position) {
        return presenter;
    }

    @Override
    public Object getItem(int position) {
        return details;
    }

    public static class OrderBusinessViewHolder extends ComponentViewHolder<OrderDetailsPresenterImpl, OrderDetails> {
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
        public void bind(final OrderDetailsPresenterImpl presenter, OrderDetails data) {
            name.setText(data.businessName);
            status.setText(data.status);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onBusinessInformationClicked();
                }
            });
        }
    }
}
