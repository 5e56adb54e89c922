package com.dalrolio.android.support.lightspeed;

/** The pages the fourth button of the Lightspeed bar can show. */
public enum FourthBottomTabPage {
    MORE_TAB(BottomTabButtonConfig.MORE),
    COLLECTIONS_TAB(BottomTabButtonConfig.COLLECTIONS);

    private final BottomTabButtonConfig config;

    FourthBottomTabPage(BottomTabButtonConfig config) {
        this.config = config;
    }

    public BottomTabButtonConfig getConfig() {
        return config;
    }
}
