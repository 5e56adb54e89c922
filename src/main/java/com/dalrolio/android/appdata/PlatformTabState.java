package com.dalrolio.android.appdata;

/**
 * The platform (ordering) tab's state: the business whose platform flow the user last opened from
 * search, and whether the tab is highlighted so that the user finds that order again.
 */
public class PlatformTabState {
    private String businessId;
    private boolean highlighted;

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void highlight() {
        highlighted = true;
    }
}
