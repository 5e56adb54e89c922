package com.dalrolio.android.navigation;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.ui.activities.onboarding.ActivityConfirmAccount;
import com.dalrolio.android.ui.activities.onboarding.ActivityOnboarding;

/**
 * Intents into onboarding: the whole flow, or its background-location step alone.
 */
public class OnboardingIntents {

    public Intent createIntent(Context context) {
        return ActivityOnboarding.createIntent(context);
    }

    public Intent createBackgroundLocationIntent(Context context) {
        return ActivityOnboarding.createBltOnlyIntent(context);
    }

    /** The sign-up and login pages, by where the user came from. */
    public com.dalrolio.android.onboardingrouting.OnboardingPageRouter getOnboardingPageRouter() {
        return new com.dalrolio.android.onboardingrouting.OnboardingPageRouter();
    }

    /** Where an account that isn't confirmed yet is asked to confirm its e-mail. */
    public ConfirmAccountRouter getConfirmAccountRouter() {
        return new ConfirmAccountRouter();
    }

    /** Intents into the account confirmation screen. */
    public static class ConfirmAccountRouter {
        private static Intent newIntent(Context context) {
            return new Intent(context, ActivityConfirmAccount.class);
        }

        /** Confirmation asked for by the request (requestCode) whose answer data holds, with the message, if any. */
        public Intent confirmAccountIntent(Context context, int requestCode, Intent data, String message) {
            Intent intent = newIntent(context).putExtra("request_code", requestCode).putExtra("message", message);
            return data != null && data.getExtras() != null ? intent.putExtras(data.getExtras()) : intent;
        }

        /** Confirmation of the given e-mail address. */
        public Intent confirmAccountIntentForEmail(Context context, String email) {
            return newIntent(context).putExtra("email", email);
        }
    }
}
