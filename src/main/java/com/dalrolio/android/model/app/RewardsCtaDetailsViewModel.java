/*
 * Immutable-at-construction view model for a rewards call-to-action card, with a few mutators for
 * its count, enrollment and dismissal state, and a Parcelable round trip through a Bundle. The
 * CREATOR rebuilds an instance through the private no-arg constructor and then lets the base class
 * fill it from the parcel. saveToBundle and fromBundle share one key, so an instance saved by one
 * is the one read back by the other. EnrollmentStatus turns API strings and network-layer statuses
 * into the app-side status.
 */
package com.dalrolio.android.model.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.model.network.RewardAction;
import com.dalrolio.android.bundle.BundleSaveable;

public final class RewardsCtaDetailsViewModel extends BaseRewardsCtaDetailsViewModel implements BundleSaveable {
  /**
   * Parcel restore goes through the private empty constructor and then readFromParcel, so every
   * field comes from the parcel rather than from constructor arguments.
   */
  public static final Parcelable.Creator<RewardsCtaDetailsViewModel> CREATOR = new Parcelable.Creator<RewardsCtaDetailsViewModel>() {
    public RewardsCtaDetailsViewModel[] newArray(int size) {
        return new RewardsCtaDetailsViewModel[size];
    }
    
    public RewardsCtaDetailsViewModel createFromParcel(Parcel source) {
        RewardsCtaDetailsViewModel model = new RewardsCtaDetailsViewModel();
        model.readFromParcel(source);
        return model;
    }
};

  public enum EnrollmentStatus {
    ACTIVE("ACTIVE"),
    INACTIVE("INACTIVE"),
    NOT_ENROLLED("NOT_ENROLLED"),
    LOGGED_OUT("LOGGED_OUT");
    
    public String apiString;

    private EnrollmentStatus(String apiString) {
        this.apiString = apiString;
    }

    public boolean isEnrolled() {
    	return this == ACTIVE;
    }

    /**
     * Compares each constant's apiString with the input; an unknown string or null matches nothing
     * and yields null, so callers must handle a null status.
     */
    public static EnrollmentStatus fromApiString(String apiString) {
        for (EnrollmentStatus value : EnrollmentStatus.values()) {
            if (value.apiString.equals(apiString)) {
                return value;
            }
        }
        return null;
    }

    /**
     * ACTIVE, NOT_ENROLLED and LOGGED_OUT map one to one; every other network status falls through
     * to INACTIVE. A null argument makes the switch throw NullPointerException.
     */
    public static EnrollmentStatus map(RewardAction.EnrollmentStatus status) {
        switch (status) {
            case ACTIVE:
                return ACTIVE;
            case NOT_ENROLLED:
                return NOT_ENROLLED;
            case LOGGED_OUT:
                return LOGGED_OUT;
            default:
                return INACTIVE;
        }
    }
}

  
	
	private RewardsCtaDetailsViewModel() {
		super();
	}

	/**
	 * Construct a {@link RewardsCtaDetailsViewModel}.
	 */
	public RewardsCtaDetailsViewModel(EnrollmentStatus enrollmentStatus, String topText, String primaryText, String footerText, String logo, String redirectionUrl, boolean isDismissed) {
		super(enrollmentStatus, topText, primaryText, footerText, logo, redirectionUrl, isDismissed);
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	public void setCount(int count) {
		mCount = count;
	}

	/**
	 * Sets mCount back to 1000, not to zero.
	 */
	public void resetCount() {
		mCount = 1000;
	}

	public void activate() {
		mEnrollmentStatus = EnrollmentStatus.ACTIVE;
	}

	public void markDismissed() {
		mIsDismissed = true;
	}

	/**
	 * Reads under the simple class name, the same key saveToBundle writes; if nothing was saved
	 * under that key the result is null.
	 */
	public static RewardsCtaDetailsViewModel fromBundle(Bundle bundle) {
		return bundle.getParcelable(RewardsCtaDetailsViewModel.class.getSimpleName());
	}

	@Override
	public void saveToBundle(Bundle bundle) {
		bundle.putParcelable(RewardsCtaDetailsViewModel.class.getSimpleName(), this);
	}
}
