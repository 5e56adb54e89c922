package com.dalrolio.android.support.lightspeed;

/** The pages the second button of the Lightspeed bar can show. */
public enum SecondBottomTabPage {
    ME_TAB(BottomTabButtonConfig.ME),
    PROJECTS_TAB(BottomTabButtonConfig.PROJECTS);

    private final BottomTabButtonConfig config;

    SecondBottomTabPage(BottomTabButtonConfig config) {
        this.config = config;
    }

    public BottomTabButtonConfig getConfig() {
        return config;
    }
}
