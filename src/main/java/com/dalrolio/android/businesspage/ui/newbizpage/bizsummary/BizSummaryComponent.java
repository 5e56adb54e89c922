package com.dalrolio.android.businesspage.ui.newbizpage.bizsummary;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.bento.core.Component;
import com.dalrolio.android.bento.core.ComponentViewHolder;
import com.dalrolio.android.components.HeaderComponent;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.styleguide.widgets.StarsView;

/**
 * The business page's summary of the business: its rating, how many reviews it has and its opening
 * hours, a line a day as the API words them.
 */
public class BizSummaryComponent extends HeaderComponent {
    private final YelpBusiness business;
    /** The page's reviews, which the summary's review count stands for. */
    public Component reviewsComponent;

    public BizSummaryComponent(YelpBusiness business) {
        this.business = business;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Class<? extends ComponentViewHolder> getHolderType(int position) {
        return SummaryViewHolder.class;
    }

    @Override
    public Object getListener(int position) {
        return this;
    }

    @Override
    public Object getState(int position) {
        return business;
    }

    public static class SummaryViewHolder extends ComponentViewHolder<BizSummaryComponent, YelpBusiness> {
        private StarsView rating;
        private TextView reviewCount;
        private TextView hours;

        @Override
        public View createView(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.biz_summary, parent, false);
            rating = view.findViewById(R.id.summary_rating);
            reviewCount = view.findViewById(R.id.summary_review_count);
            hours = view.findViewById(R.id.summary_hours);
            return view;
        }

        @Override
        public void bind(BizSummaryComponent component, YelpBusiness business) {
            rating.setRating(business.getAvgRating());
            reviewCount.setText(reviewCount.getResources().getQuantityString(R.plurals.review_count,
                    business.getReviewCount(), business.getReviewCount()));
            hours.setText(TextUtils.join("\n", business.getLocalizedHours()));
            hours.setVisibility(business.getLocalizedHours().isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
