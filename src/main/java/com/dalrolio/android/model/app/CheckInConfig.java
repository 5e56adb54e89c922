package com.dalrolio.android.model.app;

import com.dalrolio.android.serializable.YelpBusiness;

/**
 * What a check-in starts with: the business checked into, whether the business page opens once
 * the check-in is posted, and whether the business's check-in offer is shown.
 */
public class CheckInConfig {
    private final YelpBusiness business;
    private final boolean openBusinessPage;
    private boolean showOffer;

    public CheckInConfig(YelpBusiness business, boolean openBusinessPage) {
        this.business = business;
        this.openBusinessPage = openBusinessPage;
    }

    public YelpBusiness getBusiness() {
        return business;
    }

    public String getBusinessId() {
        return business.getId();
    }

    public boolean shouldOpenBusinessPage() {
        return openBusinessPage;
    }

    public boolean shouldShowOffer() {
        return showOffer;
    }

    public void setShowOffer(boolean showOffer) {
        this.showOffer = showOffer;
    }
}
