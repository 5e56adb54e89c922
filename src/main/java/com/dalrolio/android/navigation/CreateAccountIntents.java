package com.dalrolio.android.navigation;

import android.content.Context;
import android.content.Intent;

/**
 * Intents into the sign-up screen (onboarding/ui/ActivityCreateAccount, named by class name), with
 * the extras that screen reads.
 */
public final class CreateAccountIntents {
    private static final String CREATE_ACCOUNT = "com.dalrolio.android.onboarding.ui.ActivityCreateAccount";

    private CreateAccountIntents() {
    }

    /**
     * The sign-up screen, with or without its skip button.
     */
    public static Intent newIntent(Context context, boolean showSkip) {
        return new Intent().setClassName(context, CREATE_ACCOUNT)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("extra.show_skip_button", showSkip);
    }

    /**
     * The sign-up screen starting the Facebook sign-up: from the onboarding splash, in context, or
     * as a social login.
     */
    public static Intent newIntentWithOptions(Context context, boolean onboardingSplash, boolean contextual, boolean socialLogin) {
        return new Intent().setClassName(context, CREATE_ACCOUNT)
                .putExtra("extra.launch_fb_signup_splash", onboardingSplash)
                .putExtra("from_onboarding", onboardingSplash)
                .putExtra("launch_fb_contextual", contextual)
                .putExtra("launch_fb_social_login", socialLogin);
    }
}
