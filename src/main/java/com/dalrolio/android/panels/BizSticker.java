/*
 * Shows a business in a compact sticker and moves to the next display style on each tap. onClick
 * picks the next style, and updateViews fills the two text views and the stars for that style.
 */
package com.dalrolio.android.panels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.styleguide.widgets.StarsView;
import com.dalrolio.android.views.R;

public class BizSticker extends LinearLayout implements View.OnClickListener {

    private String mBusinessName;
    private String mNeighbourhood;
    private String mReviewCount;
    private String mCheckInsText;
    private int mCheckInCount;
    /**
     * Starts at STARS_AND_REVIEWS, so the constructor's updateViews shows the name, the stars and
     * the review count first.
     */
    private BizStickerStyle mStyle = BizStickerStyle.STARS_AND_REVIEWS;
    private TextView mPrimaryText;
    private TextView mSecondaryText;
    private StarsView mStarsView;

    public BizSticker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BizSticker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.biz_sticker, this);
        setOnClickListener(this);
        mPrimaryText = (TextView) findViewById(R.id.biz_sticker_primary_text);
        mSecondaryText = (TextView) findViewById(R.id.biz_sticker_secondary_text);
        mStarsView = (StarsView) findViewById(R.id.biz_sticker_stars);
        mStarsView.setStarStyle(StarsView.StarStyle.EXTRA_LARGE);
        mStarsView.readOnly = true;
        updateViews();
    }

    @Override
    public void onClick(View v) {
        // Steps to the next style by ordinal, wrapping from the last back to the first. With no
        // check-ins, the check-in style is skipped: from BUSINESS_NAME_ONLY (3) the step gives 4,
        // and a zero count moves it on to (4 + 1) % 5 = 0, STARS_AND_REVIEWS.
        mStyle = BizStickerStyle.values()[(mStyle.ordinal() + 1) % BizStickerStyle.values().length];
        if (mCheckInCount == 0 && mStyle.equals(BizStickerStyle.CHECK_INS_AND_BUSINESS_NAME)) {
            mStyle = BizStickerStyle.values()[(mStyle.ordinal() + 1) % BizStickerStyle.values().length];
        }
        updateViews();
    }

    public final void updateViews() {
        // Resetting the stars to GONE and the secondary text to VISIBLE first means each style
        // only changes what differs from that baseline.
        mStarsView.setVisibility(View.GONE);
        mSecondaryText.setVisibility(View.VISIBLE);
        switch (mStyle) {
        case NEIGHBOURHOOD_ON_TOP:
            mPrimaryText.setText(mNeighbourhood);
            mSecondaryText.setText(mBusinessName);
            break;
        case NEIGHBOURHOOD_ON_BOTTOM:
            mPrimaryText.setText(mBusinessName);
            mSecondaryText.setText(mNeighbourhood);
            break;
        case BUSINESS_NAME_ONLY:
            mSecondaryText.setVisibility(View.GONE);
            mPrimaryText.setText(mBusinessName);
            break;
        case CHECK_INS_AND_BUSINESS_NAME:
            mPrimaryText.setText(mCheckInsText);
            mSecondaryText.setText(mBusinessName);
            break;
        case STARS_AND_REVIEWS:
        default:
            mPrimaryText.setText(mBusinessName);
            mStarsView.setVisibility(View.VISIBLE);
            mSecondaryText.setText(mReviewCount);
            break;
        }
    }

    /**
     * onClick cycles through these values by ordinal, so their order sets the tap sequence.
     */
    public static enum BizStickerStyle {
        STARS_AND_REVIEWS, NEIGHBOURHOOD_ON_TOP, NEIGHBOURHOOD_ON_BOTTOM, BUSINESS_NAME_ONLY, CHECK_INS_AND_BUSINESS_NAME
    }
}
