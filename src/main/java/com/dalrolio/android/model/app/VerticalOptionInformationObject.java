/*
 * Carries per-business option details (turnaround times, whether it is at the business or the
 * customer, whether new jobs are taken, quote need, cancellation window) on top of a base class
 * that stores the fields. Instances come from the public constructors or from a parcel; the
 * CREATOR uses the no-arg constructor and then has the base class read the fields. The accessors
 * are final overrides, so subclasses cannot change what they return.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VerticalOptionInformationObject extends BaseVerticalOptionInformationObject {

    public enum VerticalOption {
        AT_BUSINESS("at_business"),
        AT_CUSTOMER("at_customer");

        public String apiString;

        private VerticalOption(String apiString) {
            this.apiString = apiString;
        }

        /**
         * Linear match on apiString; an unrecognised or null string returns null rather than
         * throwing.
         */
        public static VerticalOption fromApiString(String apiString) {
            for (VerticalOption value : VerticalOption.values()) {
                if (value.apiString.equals(apiString)) {
                    return value;
                }
            }
            return null;
        }
    }

    // parcelable stuff
    
  

  public static final Parcelable.Creator<VerticalOptionInformationObject> CREATOR = new Parcelable.Creator<VerticalOptionInformationObject>() {
    public VerticalOptionInformationObject[] newArray(int size) {
        return new VerticalOptionInformationObject[size];
    }
    
    // The empty constructor leaves fields unset until readFromParcel fills them from the parcel.
    public VerticalOptionInformationObject createFromParcel(Parcel source) {
        VerticalOptionInformationObject result = new VerticalOptionInformationObject();
        result.readFromParcel(source);
        return result;
    }
};

	public VerticalOptionInformationObject() {
	}

	/**
	 * Constructor for {@link VerticalOptionInformationObject}.
	 */
	public VerticalOptionInformationObject(List<OrderingMenuHours> turnAroundTimes, VerticalOption business, boolean takesNewJobs, boolean needsQuote, boolean hasTurnaroundTimes, int cancellationWindow) {
		super(turnAroundTimes, business, takesNewJobs, needsQuote, hasTurnaroundTimes, cancellationWindow);
	}

	@Override
	public final boolean isEnabled() {
		return super.isEnabled();
	}

	/**
	 * Returns the mOption field directly instead of calling the base getter.
	 */
	@Override
	public final VerticalOption getOption() {
		return mOption;
	}

	@Override
	public final boolean isRequired() {
		return super.isRequired();
	}

}
