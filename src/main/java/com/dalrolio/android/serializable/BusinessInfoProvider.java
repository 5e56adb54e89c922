package com.dalrolio.android.serializable;

/**
 * An interface for objects containing Yelp Business info. There are times where the complete
 * business object is not available, but the application still wants to display some business
 * information. This interface is meant to encapsulate data and display order needed for a
 * user-friendly business info.
 */
public interface BusinessInfoProvider {

    /**
     * Lets screens show business info when only a partial business object is at hand.
     */
    public String getBusinessPhotoUrl();

    public String getBusinessName();

    public String getBusinessId();
}
