package com.dalrolio.android.support.lightspeed;

/** The pages the third button of the Lightspeed bar can show. */
public enum ThirdBottomTabPage {
    COLLECTIONS_TAB(BottomTabButtonConfig.COLLECTIONS),
    ME_TAB(BottomTabButtonConfig.ME);

    private final BottomTabButtonConfig config;

    ThirdBottomTabPage(BottomTabButtonConfig config) {
        this.config = config;
    }

    public BottomTabButtonConfig getConfig() {
        return config;
    }
}
