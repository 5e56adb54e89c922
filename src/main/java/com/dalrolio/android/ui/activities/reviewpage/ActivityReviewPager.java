package com.dalrolio.android.ui.activities.reviewpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.ReviewListRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.serializable.YelpBusinessReview;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.panels.titlebar.GenericTitlebar;

import java.util.ArrayList;
import java.util.List;

/**
 * A business's reviews one to a page, swiped through, opened on the review chosen. Opened with a
 * review's id only, it loads the business's reviews and opens on that one.
 */
public class ActivityReviewPager extends YelpActivity implements ReviewListRequest.ReviewCallback {
    private static final String EXTRA_BUSINESS_ID = "business_id";
    private static final String EXTRA_BUSINESS_NAME = "business_name";
    private static final String EXTRA_REVIEWS = "reviews";
    private static final String EXTRA_OFFSET = "offset";
    private static final String EXTRA_REVIEW_ID = "review_id";

    private final ReviewAdapter mReviews = new ReviewAdapter();
    private ViewPager mPager;

    public static Intent intentForReviews(Context context, String businessId, String businessName,
            ArrayList<YelpBusinessReview> reviews, int offset) {
        return new Intent(context, ActivityReviewPager.class).putExtra(EXTRA_BUSINESS_ID, businessId)
                .putExtra(EXTRA_BUSINESS_NAME, businessName).putParcelableArrayListExtra(EXTRA_REVIEWS, reviews)
                .putExtra(EXTRA_OFFSET, offset);
    }

    public static Intent intentForReviewId(Context context, String reviewId, String businessId, String businessName) {
        return newIntent(context, reviewId, businessId).putExtra(EXTRA_BUSINESS_NAME, businessName);
    }

    public static Intent newIntent(Context context, String reviewId, String businessId) {
        return new Intent(context, ActivityReviewPager.class).putExtra(EXTRA_REVIEW_ID, reviewId)
                .putExtra(EXTRA_BUSINESS_ID, businessId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_pager);
        String businessName = getIntent().getStringExtra(EXTRA_BUSINESS_NAME);
        if (businessName != null) {
            ((GenericTitlebar) findViewById(R.id.titlebar)).setTitle(businessName);
        }
        mPager = (ViewPager) findViewById(R.id.review_pager);
        mPager.setAdapter(new ReviewPages());
        List<YelpBusinessReview> reviews = getIntent().getParcelableArrayListExtra(EXTRA_REVIEWS);
        if (reviews != null) {
            showReviews(reviews, getIntent().getIntExtra(EXTRA_OFFSET, 0));
        } else {
            new ReviewListRequest(getIntent().getStringExtra(EXTRA_BUSINESS_ID), 0, 50,
                    AppData.from(this).getLocaleSettings().getLocale(), this).execute();
        }
    }

    private void showReviews(List<YelpBusinessReview> reviews, int offset) {
        mReviews.setContents(reviews);
        mPager.getAdapter().notifyDataSetChanged();
        mPager.setCurrentItem(Math.min(offset, Math.max(reviews.size() - 1, 0)), false);
    }

    @Override
    public void onReviewsReceived(ReviewListRequest.ReviewListResponse response) {
        String reviewId = getIntent().getStringExtra(EXTRA_REVIEW_ID);
        int offset = 0;
        while (offset < response.mReviews.size() && !response.mReviews.get(offset).getId().equals(reviewId)) {
            offset++;
        }
        showReviews(response.mReviews, offset);
    }

    @Override
    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
        mReviews.setError(e);
        mPager.getAdapter().notifyDataSetChanged();
    }

    @Override
    public ViewIri getIri() {
        return null;
    }

    /** Each page is the review's cell of the review list (or its error). */
    private class ReviewPages extends PagerAdapter {
        @Override
        public int getCount() {
            return mReviews.getCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = mReviews.getView(position, null, container);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object page) {
            container.removeView((View) page);
        }

        @Override
        public boolean isViewFromObject(View view, Object page) {
            return view == page;
        }

        @Override
        public int getItemPosition(Object page) {
            return POSITION_NONE;
        }
    }
}
