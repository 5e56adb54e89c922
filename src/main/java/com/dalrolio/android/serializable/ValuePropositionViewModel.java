/*
 * Describes one value-proposition screen for business claiming. The view model holds a source
 * button and a business, gets its headline and position later through setters, and moves between
 * screens as a Parcelable under a fixed Bundle key. The nested ScreenType enum lists the screens,
 * and each one ties an image, a title, a body text and a metric name together.
 */
package com.dalrolio.android.serializable;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.R;
import com.dalrolio.android.util.BizClaimUtil;
import com.dalrolio.android.bundle.BundleSaveable;

public class ValuePropositionViewModel extends _ValuePropositionViewModel implements BundleSaveable {
    public static final Parcelable.Creator<ValuePropositionViewModel> CREATOR =
            new Parcelable.Creator<ValuePropositionViewModel>() {
        @Override
        public ValuePropositionViewModel createFromParcel(Parcel source) {
            ValuePropositionViewModel obj = new ValuePropositionViewModel();
            obj.readFromParcel(source);
            return obj;
        }

        @Override
        public ValuePropositionViewModel[] newArray(int size) {
            return new ValuePropositionViewModel[size];
        }
    };

    /**
     * Passes null and 0 for the two base-constructor arguments that this constructor does not
     * take.
     */
    public ValuePropositionViewModel(BizClaimUtil.SourceButton sourceButton, YelpBusiness yelpBusiness) {
        super(sourceButton, null, yelpBusiness, 0);
    }

    /**
     * Private so that only the creator uses it, right before readFromParcel fills the fields.
     */
    private ValuePropositionViewModel() {
    }

    /**
     * Uses the same key as saveToBundle, and a Bundle without that key yields null.
     */
    public static ValuePropositionViewModel fromBundle(Bundle extras) {
        return extras.getParcelable("ValuePropositionViewModel");
    }

    @Override
    public void saveToBundle(Bundle extras) {
        extras.putParcelable("ValuePropositionViewModel", this);
    }

    public void setHeadline(String headline) {
        this.mHeadline = headline;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * Each constant pairs a drawable, a title string, a body string and a metric name. Declaration
     * order fixes ordinal() and the order of values().
     */
    public static enum ScreenType {
        BIZ_HOUSE(
                R.drawable.claim_now,
                R.string.claim_now,
                R.string.it_only_takes_a_minute_and_is_completely_free,
                "claim_now_default"),
        BIZ_INFO(
                R.drawable.update_information,
                R.string.update_your_business_information,
                R.string.update_your_open_hours_phone_number_business_categories,
                "update_information_default"),
        LEARN(
                R.drawable.learn_about_customers,
                R.string.learn_about_your_customers,
                R.string.see_who_visiting_your_page_respond_to_reviews,
                "learn_about_customers_default"),
        GROW(
                R.drawable.grow_business,
                R.string.grow_your_business,
                R.string.you_can_purchase_page_upgrades_and_advertising,
                "grow_business_default"),
        /**
         * This lone semicolon ends the constant list before the fields.
         */
        ;

        private final int mImageRes;
        private final int mTitleRes;
        private final int mTextRes;
        /**
         * Holds a plain string rather than a resource id, unlike the three fields above.
         */
        private final String mMetric;

        ScreenType(int imageRes, int titleRes, int textRes, String metric) {
            mImageRes = imageRes;
            mTitleRes = titleRes;
            mTextRes = textRes;
            mMetric = metric;
        }

        public int getImageRes() {
            return mImageRes;
        }

        public int getTitleRes() {
            return mTitleRes;
        }

        public int getTextRes() {
            return mTextRes;
        }

        public String getMetric() {
            return mMetric;
        }
    }
}
