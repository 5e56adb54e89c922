package com.dalrolio.android.ui.activities.platform.postorder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.bento.core.Component;
import com.dalrolio.android.bento.core.ComponentViewHolder;
import com.dalrolio.android.model.ordering.app.OrderDetails;

/** The tracked order's business and status. */
public class OrderStatusComponent extends Component {
    private final OrderDetails details;

    public OrderStatusComponent(OrderDetails details) {
        this.details = details;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Class<? extends ComponentViewHolder> getHolderType(int position) {
        return OrderStatusViewHolder.class;
    }

    @Override
    public Object getPresenter(int position) {
        return null;
    }

    @Override
    public Object getItem(int position) {
        return details;
    }

    public static class OrderStatusViewHolder extends ComponentViewHolder<Object, OrderDetails> {
        private TextView name;
        private TextView status;

        @Override
        public View createView(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_business_item, parent, false);
            name = (TextView) view.findViewById(R.id.business_name);
            status = (TextView) view.findViewById(R.id.order_status);
            return view;
        }

        @Override
        public void bind(Object presenter, OrderDetails data) {
            name.setText(data.businessName);
            status.setText(data.status);
        }
    }
}
