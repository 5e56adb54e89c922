package com.dalrolio.android.businesspage.ui.newbizpage.reviews;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.ReviewListRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.bento.core.ComponentViewHolder;
import com.dalrolio.android.components.HeaderComponent;
import com.dalrolio.android.ui.activities.reviewpage.ReviewAdapter;

/**
 * The business page's reviews: the first page of the business's reviews in the user's language,
 * a row each (the review list's cell), or the error row when they can't be loaded.
 */
public class ReviewsComponent extends HeaderComponent implements ReviewListRequest.ReviewCallback {
    /** How many reviews the page shows. */
    static final int PAGE_SIZE = 20;

    private final String businessId;
    private final ReviewAdapter reviews = new ReviewAdapter();

    public ReviewsComponent(String businessId) {
        this.businessId = businessId;
    }

    /** The reviews load (again, after one was written). */
    public void load() {
        new ReviewListRequest(businessId, 0, PAGE_SIZE, AppData.instance().getLocaleSettings().getLocale(), this)
                .execute();
    }

    @Override
    public void onReviewsReceived(ReviewListRequest.ReviewListResponse response) {
        reviews.setError(null);
        reviews.setContents(response.mReviews);
        notifyDataChanged();
    }

    @Override
    public void onError(ApiRequest<?, ?, ?> request, YelpException exception) {
        reviews.setContents(new java.util.ArrayList<>());
        reviews.setError(exception);
        notifyDataChanged();
    }

    @Override
    public int getCount() {
        return reviews.getCount();
    }

    @Override
    public Class<? extends ComponentViewHolder> getHolderType(int position) {
        return ReviewViewHolder.class;
    }

    @Override
    public Object getListener(int position) {
        return reviews;
    }

    @Override
    public Object getState(int position) {
        return position;
    }

    /** A row: the review list's cell of the review (or its error row) at the position. */
    public static class ReviewViewHolder extends ComponentViewHolder<ReviewAdapter, Integer> {
        private FrameLayout row;
        /** The kind of cell the row holds (a review or the error), which it reuses for the same kind. */
        private int shownType = -1;

        @Override
        public View createView(ViewGroup parent) {
            row = new FrameLayout(parent.getContext());
            row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return row;
        }

        @Override
        public void bind(ReviewAdapter adapter, Integer position) {
            int type = adapter.getItemViewType(position);
            View old = type == shownType ? row.getChildAt(0) : null;
            View cell = adapter.getView(position, old, row);
            if (cell != old) {
                row.removeAllViews();
                row.addView(cell);
            }
            shownType = type;
        }
    }
}
