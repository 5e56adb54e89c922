package com.dalrolio.android.featureflags;

import com.dalrolio.android.experiments.HomeRemodelingKillSwitch;

/**
 * The app's feature flags by name.
 */
public final class FeatureFlags {

    public static final HomeRemodelingKillSwitch home_remodeling_kill_switch = new HomeRemodelingKillSwitch();

    private FeatureFlags() {
    }
}
