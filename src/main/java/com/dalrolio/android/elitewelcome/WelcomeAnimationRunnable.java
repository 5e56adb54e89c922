package com.dalrolio.android.elitewelcome;

import com.dalrolio.android.ui.activities.elite.ActivityEliteWelcomeSplash;

/**
 * Opens the invitation: the envelope, its cover and its shadow slide down out of sight, fading and
 * tipping over, and leave the invitation card standing.
 */
public final class WelcomeAnimationRunnable implements Runnable {
    private final ActivityEliteWelcomeSplash activity;

    public WelcomeAnimationRunnable(ActivityEliteWelcomeSplash activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.envelope.startAnimation(activity.createEnvelopeAnimation(0.5f, 2.0f, 1.0f, 0.0f, 10));
        activity.envelopeCover.startAnimation(activity.createEnvelopeAnimation(0.5f, 2.0f, 1.0f, 0.0f, -10));
        activity.envelopeShadow.startAnimation(activity.createEnvelopeAnimation(0.5f, 2.0f, 1.0f, 0.0f, 10));
    }
}
