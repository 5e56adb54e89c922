package com.dalrolio.android.eliteportal;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.bento.core.Component;
import com.dalrolio.android.bento.core.ComponentViewHolder;

import java.util.List;

/** Rows of text, one for each item of the portal; a tap on a row opens its item. */
class ElitePortalRowsComponent<T> extends Component {

    interface Row<T> {
        String label(T item);

        void open(T item);
    }

    private final List<T> items;
    private final Row<T> row;

    ElitePortalRowsComponent(List<T> items, Row<T> row) {
        this.items = items;
        this.row = row;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Class<? extends ComponentViewHolder> getHolderType(int position) {
        return RowHolder.class;
    }

    @Override
    public Object getPresenter(int position) {
        return row;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    static final class RowHolder extends ComponentViewHolder<Row<Object>, Object> {
        private TextView textView;

        @Override
        public View createView(ViewGroup parent) {
            textView = new TextView(parent.getContext());
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            return textView;
        }

        @Override
        public void bind(final Row<Object> row, final Object item) {
            textView.setText(row.label(item));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    row.open(item);
                }
            });
        }
    }
}
