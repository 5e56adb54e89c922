/*
 * Variant of BusinessPassport that overrides its layout hooks. applyExperimentalLayout resizes the
 * photo and restyles the text views. rebuildLayout arranges price, distance and timestamp
 * according to which of them are hidden. setSelectedState never passes a selected state on. Both
 * layout methods create a ConstraintSet, change it and then request a new layout pass.
 */
package com.dalrolio.android.styleguide.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;

import com.dalrolio.android.R;

@Deprecated
public class ExperimentalBusinessPassport extends BusinessPassport {
    public ExperimentalBusinessPassport(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.businessPassportStyle);
    }

    public ExperimentalBusinessPassport(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applyExperimentalLayout(int layoutId) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.e(this);
        // One experimental dimension supplies both photo size values.
        int photoSize = (int) getResources().getDimension(R.dimen.asg_business_passport_photo_experimental);
        constraintSet.i(R.id.business_photo, photoSize);
        constraintSet.h(R.id.business_photo, photoSize);
        // A clicked state left over from the regular layout is cleared before restyling.
        if (hasClickedState) {
            setClickedState(null);
        }
        this.timestampView.setTextAppearance(getContext(), R.style.CaptionText);
        this.distanceView.setTextAppearance(getContext(), R.style.CaptionText);
        this.nameView.setMaxLines(2);
        this.nameView.setTextAppearance(getContext(), R.style.SectionMediumText);
        constraintSet.d(R.id.business_ad_badge, 4);
        this.reviewCountView.setTextAppearance(getContext(), R.style.BodyText);
        constraintSet.q(R.id.business_rating, 3, (int) getResources().getDimension(R.dimen.default_small_gap_size));
        this.priceView.setTextAppearance(getContext(), R.style.CaptionText);
        this.categoryView.setTextAppearance(getContext(), R.style.BodyText);
        this.openStatusView.setTextAppearance(getContext(), R.style.BodyText);
        TextView textView = this.openStatusView;
        // Style 1 is Typeface.BOLD, and passing the current typeface keeps its family while adding
        // bold; the closed status below is treated the same way.
        textView.setTypeface(textView.getTypeface(), 1);
        this.closedStatusView.setTextAppearance(getContext(), R.style.BodyRedText);
        TextView textView2 = this.closedStatusView;
        textView2.setTypeface(textView2.getTypeface(), 1);
        this.addressView.setTextAppearance(getContext(), R.style.BodyGreyText);
        this.addressView.setMaxLines(1);
        constraintSet.q(R.id.business_address, 3, (int) getResources().getDimension(R.dimen.default_small_gap_size));
        constraintSet.c(this, true);
        this.j = null;
        requestLayout();
    }

    @Override
    public void setSelectedState(boolean isSelected) {
        // Whatever the caller passes is replaced by false, so this passport never shows as
        // selected.
        super.setSelectedState(false);
    }

    @Override
    public void rebuildLayout() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.e(this);
        // The default margins are the small gap for price and the tiny gap for distance; the
        // branches below may change them.
        int priceMargin = (int) getResources().getDimension(R.dimen.default_small_gap_size);
        int distanceMargin = (int) getResources().getDimension(R.dimen.default_tiny_gap_size);
        // A visibility of 8 is View.GONE. With both timestamp and distance gone, price takes the
        // tiny gap and distance 0. With only the timestamp gone, the defaults stay. In every other
        // case, including when only distance is gone, both take the small gap. For example, a
        // small gap of 8 and a tiny gap of 4 give price 4 and distance 0 in the first case.
        if (this.timestampView.getVisibility() == 8 && this.distanceView.getVisibility() == 8) {
            constraintSet.d(R.id.business_distance, 5);
            constraintSet.f(R.id.business_price, 3, R.id.business_name, 3);
            constraintSet.f(R.id.business_name, 7, R.id.business_price, 6);
            priceMargin = distanceMargin;
            distanceMargin = 0;
        } else if (this.timestampView.getVisibility() == 8) {
            constraintSet.d(R.id.business_price, 5);
            constraintSet.f(R.id.business_distance, 3, R.id.business_name, 3);
            constraintSet.f(R.id.business_price, 3, R.id.business_distance, 4);
        } else {
            constraintSet.d(R.id.business_timestamp, 5);
            constraintSet.d(R.id.business_price, 5);
            constraintSet.d(R.id.business_distance, 5);
            constraintSet.f(R.id.business_timestamp, 3, R.id.business_name, 3);
            constraintSet.f(R.id.business_distance, 3, R.id.business_timestamp, 4);
            constraintSet.f(R.id.business_price, 3, R.id.business_distance, 4);
            distanceMargin = priceMargin;
        }
        constraintSet.q(R.id.business_price, 3, priceMargin);
        constraintSet.q(R.id.business_distance, 3, distanceMargin);
        constraintSet.c(this, true);
        this.j = null;
        requestLayout();
    }
}
