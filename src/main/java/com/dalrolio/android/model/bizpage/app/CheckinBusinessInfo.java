package com.dalrolio.android.model.bizpage.app;

/** The check-in the attributes panel follows, and the name of its business. */
public class CheckinBusinessInfo {
    private final String checkinId;
    private final String businessName;

    public CheckinBusinessInfo(String checkinId, String businessName) {
        this.checkinId = checkinId;
        this.businessName = businessName;
    }

    public String getCheckinId() {
        return checkinId;
    }

    public String getBusinessName() {
        return businessName;
    }
}
