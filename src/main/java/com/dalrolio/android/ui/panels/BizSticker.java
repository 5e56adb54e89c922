/*
 * Shows a business in a tappable sticker that cycles through five layouts of title, subtitle and
 * star rating. The setters only store values or formatted texts, and updateDisplay puts them on
 * screen for the current style, so callers set data and style first and then call updateDisplay.
 * Each tap moves to the next style in enum order and wraps from the last back to the first.
 */
package com.dalrolio.android.ui.panels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.styleguide.widgets.StarsView;
import com.dalrolio.android.R;

public class BizSticker extends LinearLayout implements View.OnClickListener {
    private StarsView starsView;
    private TextView titleView;
    private TextView subtitleView;
    private BizStickerStyle style;
    private String businessName;
    private String neighbourhood;
    private int reviewCount;
    private String reviewCountText;
    private String checkInsText;

    /**
     * The declared order is the tap cycle, because onClick steps through values() by ordinal.
     */
    public enum BizStickerStyle {
        STARS_AND_REVIEWS,
        NEIGHBOURHOOD_ON_TOP,
        NEIGHBOURHOOD_ON_BOTTOM,
        BUSINESS_NAME_ONLY,
        CHECK_INS_AND_BUSINESS_NAME
    }

    public BizSticker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public BizSticker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onClick(View v) {
        // From CHECK_INS_AND_BUSINESS_NAME (ordinal 4) the next index is (4 + 1) % 5 = 0, which
        // wraps to STARS_AND_REVIEWS.
        int NEXT = (this.style.ordinal() + 1) % BizStickerStyle.values().length;
        this.style = BizStickerStyle.values()[NEXT];
        // Skip the check-ins style when the review count is zero.
        if (this.reviewCount == 0 && this.style.equals(BizStickerStyle.CHECK_INS_AND_BUSINESS_NAME)) {
            // Starting from BUSINESS_NAME_ONLY (3), the first step lands on 4; with a zero count
            // this second step gives (4 + 1) % 5 = 0, so the cycle goes straight to
            // STARS_AND_REVIEWS.
            NEXT = (this.style.ordinal() + 1) % BizStickerStyle.values().length;
            this.style = BizStickerStyle.values()[NEXT];
        }
        updateDisplay();
    }

    /**
     * Hides the stars and shows the subtitle first, so each case only changes what it needs.
     * STARS_AND_REVIEWS reaches the default branch, the only branch that shows the stars.
     */
    public void updateDisplay() {
        this.starsView.setVisibility(View.GONE);
        this.subtitleView.setVisibility(View.VISIBLE);
        switch (this.style) {
            case NEIGHBOURHOOD_ON_TOP:
                this.titleView.setText(this.neighbourhood);
                this.subtitleView.setText(this.businessName);
                return;
            case NEIGHBOURHOOD_ON_BOTTOM:
                this.titleView.setText(this.businessName);
                this.subtitleView.setText(this.neighbourhood);
                return;
            case BUSINESS_NAME_ONLY:
                this.subtitleView.setVisibility(View.GONE);
                this.titleView.setText(this.businessName);
                return;
            case CHECK_INS_AND_BUSINESS_NAME:
                this.titleView.setText(this.checkInsText);
                this.subtitleView.setText(this.businessName);
                return;
            default:
                this.titleView.setText(this.businessName);
                this.starsView.setVisibility(View.VISIBLE);
                this.subtitleView.setText(this.reviewCountText);
                return;
        }
    }

    /**
     * Writes straight to the stars view, unlike the other setters, so it takes effect without a
     * call to updateDisplay.
     */
    public void setNumStars(double numStars) {
        this.starsView.setRating(numStars);
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setBusinessNeighbourhood(String neighbourhood) {
        this.neighbourhood = neighbourhood;
    }

    public void setNumberOfReviews(int numberOfReviews) {
        // Keeps only the formatted text; numberOfReviews both picks the plural form and fills the
        // format argument.
        this.reviewCountText = getContext().getResources().getQuantityString(R.plurals.review_count, numberOfReviews, new Object[]{Integer.valueOf(numberOfReviews)});
    }

    /** The business's check-ins; added: the user's own check-in is counted in. */
    public void setCheckInCount(int checkInCount, boolean added) {
        // onClick tests this count to skip the check-ins style, so a zero here takes that style
        // out of the tap cycle.
        this.reviewCount = checkInCount;
        this.checkInsText = getContext().getResources().getQuantityString(
                added ? R.plurals.moment_check_ins_with_yours : R.plurals.moment_check_ins, checkInCount, checkInCount);
    }

    /**
     * The new style shows on the next updateDisplay call or tap.
     */
    public void setBizStickerStyle(BizStickerStyle bizStickerStyle) {
        this.style = bizStickerStyle;
    }

    /**
     * Starts in STARS_AND_REVIEWS and registers the sticker as its own click listener. The first
     * updateDisplay runs before any setter has stored data.
     */
    private void initViews() {
        this.style = BizStickerStyle.STARS_AND_REVIEWS;
        LayoutInflater.from(getContext()).inflate(R.layout.biz_sticker, this);
        setOnClickListener(this);
        this.titleView = (TextView) findViewById(R.id.badge_title);
        this.subtitleView = (TextView) findViewById(R.id.badge_subtitle);
        this.starsView = (StarsView) findViewById(R.id.stars_view);
        this.starsView.setStyle(StarsView.StarStyle.EXTRA_LARGE);
        this.starsView.updateDrawables();
        updateDisplay();
    }
}
