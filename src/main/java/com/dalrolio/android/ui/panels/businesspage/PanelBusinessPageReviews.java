/*
 * Shows a review teaser: a headline about reviews or tips and, when available, one snippet with a
 * user photo. populateSingleReview acts only on its first call per instance, tracked by isSet. It
 * sets the headline, which hides the photo and snippet, then shows them again through either the
 * first review highlight or the review excerpt. When neither exists and the business has no
 * reviews and no tips, the whole panel is GONE.
 */
package com.dalrolio.android.ui.panels.businesspage;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.serializable.YelpBusinessReview;
import com.dalrolio.android.serializable.YelpBusinessReviewHighlight;
import com.dalrolio.android.ui.widgets.WebImageView;
import com.dalrolio.android.util.StringUtils;

import java.util.List;

/**
 * A teaser for reviews.
 */
public class PanelBusinessPageReviews extends RelativeLayout {
    private WebImageView mUserPhoto;
    private TextView mReviewSnippet;
    private TextView mHeadline;
    /**
     * Set on the first populateSingleReview call and never reset here, so later calls with another
     * business change nothing.
     */
    boolean isSet;

    public PanelBusinessPageReviews(Context context, AttributeSet set) {
        super(context, set);
        LayoutInflater.from(context).inflate(R.layout.panel_business_review_teaser, this, true);

        mUserPhoto = (WebImageView) findViewById(R.id.user_photo);
        mReviewSnippet = (TextView) findViewById(R.id.review_teaser_review_content);
        mHeadline = (TextView) findViewById(R.id.review_teaser_headline);
        isSet = false;
    }

    public void populateSingleReview(YelpBusiness business) {

        if (!isSet) {
            isSet = true;

            setupHeadline(business);
            // Highlights take priority over the excerpt. An excerpt counts only when the review is
            // non-null and its text is non-empty.
            if (!(business.getReviewHighlights().isEmpty())) {
                setupReviewHighlight(business);
            } else if (business.getReview() != null && !TextUtils.isEmpty(business.getReview().getTextExcerpt())) {
                setupFirstReviewExcerpt(business);
            } else {
                // if nothing at all worth showing, zero out the container view
                if (business.getReviewCount() <= 0 && business.getTipCount() <= 0) {
                    setVisibility(View.GONE);
                }
            }
        }
    }

    private void setupHeadline(YelpBusiness business) {
        Context context = getContext();
        // Headline choice: with no tips (count zero or below) it is the plain reviews label. With
        // tips but no reviews it is the tips plural, so 3 tips passes 3 as both quantity and
        // argument. With both present, this default is kept.
        CharSequence headline = context.getText(R.string.label_read_reviews_qt_business_page);
        if (business.getTipCount() <= 0) {
            headline = context.getText(R.string.label_read_reviews_business_page);
        } else if (business.getReviewCount() <= 0) {
            int count = business.getTipCount();
            headline = context.getResources().getQuantityString(R.plurals.read_tips, count, count);
        }

        mHeadline.setText(headline);

        // Hidden here so that only the setup method that follows can show them.
        mUserPhoto.setVisibility(View.GONE);
        mReviewSnippet.setVisibility(View.GONE);
    }

    private void setupReviewHighlight(YelpBusiness business) {
        List<YelpBusinessReviewHighlight> reviewHighlights = business.getReviewHighlights();

        // Only the first highlight is shown; populateSingleReview has already checked that the
        // list is not empty.
        YelpBusinessReviewHighlight reviewHighlight = reviewHighlights.get(0);

        Spannable highlightedSpannable = reviewHighlight.getMarkedUpSentence();
        // The marked-up sentence goes through StringUtils.wrapSpan with the HighlightSpan class
        // and a bold StyleSpan, and the returned Spannable is what gets displayed.
        highlightedSpannable = StringUtils.wrapSpan(highlightedSpannable, YelpBusinessReviewHighlight.HighlightSpan.class,
                new StyleSpan(Typeface.BOLD), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // add user photo
        mUserPhoto.setImageUrl(reviewHighlight.getUserPhotoUrl(), R.drawable.blank_user_medium);
        // set words of wisdom
        mReviewSnippet.setText(highlightedSpannable);

        // make views visible
        mUserPhoto.setVisibility(View.VISIBLE);
        mReviewSnippet.setVisibility(View.VISIBLE);
    }

    private void setupFirstReviewExcerpt(YelpBusiness business) {
        YelpBusinessReview firstReview = business.getReview();
        // Non-null and non-empty here, as checked in populateSingleReview before this method is
        // called.
        CharSequence review = firstReview.getTextExcerpt();
        // set words of wisdom
        mReviewSnippet.setText(review);
        // add user photo
        mUserPhoto.setImageUrl(firstReview.getUserPhotoUrl(), R.drawable.blank_user_medium);

        // make views visible
        mUserPhoto.setVisibility(View.VISIBLE);
        mReviewSnippet.setVisibility(View.VISIBLE);
    }
}
