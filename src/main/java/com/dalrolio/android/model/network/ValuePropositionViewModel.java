/*
 * View model for a series of value-proposition screens, each screen type bundling a title
 * resource, a text resource and a metric name. Instances are built from a screen name or from a
 * page position plus business name, and can be stored in and restored from a Bundle under the
 * simple class name. Parcel restore goes through the private empty constructor followed by the
 * base class's readFromParcel. setPosition changes the page after construction.
 */
package com.dalrolio.android.model.network;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

public final class ValuePropositionViewModel extends BaseValuePropositionViewModel implements BundleSaveable {
  /**
   * Each screen type pairs a title and a body string resource with the metric string passed to its
   * constructor; getters return these unchanged.
   */
  public enum ScreenType {
    BIZ_HOUSE(com.dalrolio.android.resources.R.string.value_prop_biz_house_title, com.dalrolio.android.resources.R.string.value_prop_biz_house_text, "claim_now_default"),
    BIZ_INFO(com.dalrolio.android.resources.R.string.value_prop_biz_info_title, com.dalrolio.android.resources.R.string.value_prop_biz_info_text, "update_information_default"),
    LEARN(com.dalrolio.android.resources.R.string.value_prop_learn_title, com.dalrolio.android.resources.R.string.value_prop_learn_text, "learn_about_customers_default"),
    GROW(com.dalrolio.android.resources.R.string.value_prop_grow_title, com.dalrolio.android.resources.R.string.value_prop_grow_text, "grow_business_default");
    private final int mTitleRes;
    private final int mTextRes;
    private final String mMetric;

    private ScreenType(int titleRes, int textRes, String metric) {
        mTitleRes = titleRes;
        mTextRes = textRes;
        mMetric = metric;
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

  /**
   * Creates the instance through the private constructor, so its field values come only from
   * readFromParcel.
   */
  public static final Parcelable.Creator<ValuePropositionViewModel> CREATOR = new Parcelable.Creator<ValuePropositionViewModel>() {
    public ValuePropositionViewModel[] newArray(int size) {
        return new ValuePropositionViewModel[size];
    }
    
    public ValuePropositionViewModel createFromParcel(Parcel source) {
        ValuePropositionViewModel result = new ValuePropositionViewModel();
        result.readFromParcel(source);
        return result;
    }
};

  
    /**
     * Private, so outside code cannot create an empty model; only the parcel creator uses it.
     */
    private ValuePropositionViewModel() {
        super();
    }

    /**
     * Construct a {@link ValuePropositionViewModel}.
     */
    public ValuePropositionViewModel(String mixpanelScreenName) {
        super(mixpanelScreenName);
    }

    /** The value proposition of the business claimed (by the value the claim step names it with), at a page. */
    public ValuePropositionViewModel(int position, String businessName) {
        super(position, businessName);
    }

    /**
     * Uses the same simple-class-name key that saveToBundle writes; with no value under that key
     * the result is null.
     */
    public static ValuePropositionViewModel fromBundle(Bundle bundle) {
        return bundle.getParcelable(ValuePropositionViewModel.class.getSimpleName());
    }

    @Override
    public void saveToBundle(Bundle bundle) {
        bundle.putParcelable(ValuePropositionViewModel.class.getSimpleName(), this);
    }

    /**
     * Overwrites the page position after construction.
     */
    public void setPosition(int position) {
        mPosition = position;
    }
}
