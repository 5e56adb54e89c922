package com.dalrolio.android.ui.activities.platform.foodtab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalrolio.android.bento.core.ComponentViewHolder;
import com.dalrolio.android.components.HeaderComponent;
import com.dalrolio.android.model.network.BusinessSearchResult;
import com.dalrolio.android.ui.panels.businesssearch.SearchBusinessAdapter;

/** A tab's businesses, one item a business, each row drawn by the tab's business list; a tap opens it. */
class FoodTabBusinessListComponent extends HeaderComponent {
    private final SearchBusinessAdapter<BusinessSearchResult> businessList;
    private final FoodTabContract.Presenter presenter;

    FoodTabBusinessListComponent(SearchBusinessAdapter<BusinessSearchResult> businessList,
            FoodTabContract.Presenter presenter) {
        this.businessList = businessList;
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        return businessList.getCount();
    }

    @Override
    public Class<? extends ComponentViewHolder> getHolderType(int position) {
        return RowViewHolder.class;
    }

    @Override
    public Object getListener(int position) {
        return presenter;
    }

    @Override
    public Object getState(int position) {
        return new Row(businessList, position);
    }

    static final class Row {
        final SearchBusinessAdapter<BusinessSearchResult> businessList;
        final int position;

        Row(SearchBusinessAdapter<BusinessSearchResult> businessList, int position) {
            this.businessList = businessList;
            this.position = position;
        }
    }

    static final class RowViewHolder extends ComponentViewHolder<FoodTabContract.Presenter, Row> {
        private FrameLayout frame;

        @Override
        public View createView(ViewGroup parent) {
            frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return frame;
        }

        @Override
        public void bind(final FoodTabContract.Presenter presenter, final Row row) {
            View convertView = frame.getChildCount() > 0 ? frame.getChildAt(0) : null;
            View rowView = row.businessList.getView(row.position, convertView, frame);
            if (rowView != convertView) {
                frame.removeAllViews();
                frame.addView(rowView);
            }
            frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onBusinessClicked(row.businessList.getItem(row.position));
                }
            });
        }
    }
}
