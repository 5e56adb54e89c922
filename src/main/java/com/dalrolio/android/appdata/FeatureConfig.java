package com.dalrolio.android.appdata;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Which optional features this build turns on, read from the build's feature flags (BaseAppData.getFlags).
 */
public class FeatureConfig {
    /** The flag that turns on feedback (votes) on contributions. */
    public static final String FLAG_FEEDBACK = "feedback";

    private final Set<String> flags;

    public FeatureConfig(String[] flags) {
        this.flags = new HashSet<String>(Arrays.asList(flags));
    }

    public boolean isFeedbackEnabled() {
        return flags.contains(FLAG_FEEDBACK);
    }

    /** Whether the build's flags turn the feature on. */
    public boolean isEnabled(String feature) {
        return flags.contains(feature);
    }
}
