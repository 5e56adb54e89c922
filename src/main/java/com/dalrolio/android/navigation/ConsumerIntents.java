package com.dalrolio.android.navigation;

/**
 * The intent factories of the consumer features.
 */
public class ConsumerIntents {
    private final GuideIntents guideIntents = new GuideIntents();

    public GuideIntents guideIntents() {
        return guideIntents;
    }
}
