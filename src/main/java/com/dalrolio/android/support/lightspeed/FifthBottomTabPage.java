package com.dalrolio.android.support.lightspeed;

/** The pages the fifth button of the Lightspeed bar can show. */
public enum FifthBottomTabPage {
    NONE(BottomTabButtonConfig.NONE),
    MORE_TAB(BottomTabButtonConfig.MORE);

    private final BottomTabButtonConfig config;

    FifthBottomTabPage(BottomTabButtonConfig config) {
        this.config = config;
    }

    public BottomTabButtonConfig getConfig() {
        return config;
    }
}
