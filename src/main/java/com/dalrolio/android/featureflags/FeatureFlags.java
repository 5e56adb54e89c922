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

    public FeatureFlags() {
    }

    /** Reviews written on the revamped write-a-review screen are posted to the server (off: the post is only shown). */
    public boolean isReviewPostingEnabled() {
        return true;
    }

    /** A review left on the revamped write-a-review screen is kept as a draft. */
    public boolean isDraftSaveEnabled() {
        return true;
    }
}
