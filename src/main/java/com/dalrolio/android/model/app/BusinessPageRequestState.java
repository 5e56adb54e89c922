package com.dalrolio.android.model.app;

/**
 * The business a screen of the business page was opened for, by its id.
 */
public class BusinessPageRequestState {
    private final String mBusinessId;

    public BusinessPageRequestState(String businessId) {
        mBusinessId = businessId;
    }

    public String getBusinessId() {
        return mBusinessId;
    }
}
