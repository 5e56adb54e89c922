package com.dalrolio.android.featureflags;

import com.dalrolio.android.appdata.Features;
import com.dalrolio.android.experiments.HomeRemodelingKillSwitch;

/**
 * The app's feature flags by name.
 */
public final class FeatureFlags {

    public static final HomeRemodelingKillSwitch home_remodeling_kill_switch = new HomeRemodelingKillSwitch();

    /** Messaging without signing in: the inbox opens to a signed-out user (the messaging feature). */
    public static final Features inbox = Features.messaging;

    private FeatureFlags() {
    }
}
