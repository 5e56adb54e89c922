package com.dalrolio.android.navigation;

import android.content.Context;
import android.content.Intent;

/**
 * Intents into the login screen (onboarding/ui/ActivityLogin, named by class name).
 */
public final class LoginIntents {

    private static final LoginIntents INSTANCE = new LoginIntents();
    private final LoginRouter loginRouter = new LoginRouter();

    public static LoginIntents getInstance() {
        return INSTANCE;
    }

    public static LoginIntents instance() {
        return INSTANCE;
    }

    /**
     * The next screen's intent for a signed-in user; else the login, asked for the reason the
     * message names, which opens the next screen once the user signs in.
     */
    public Intent createLoginIntent(Context context, int messageRes, Intent next) {
        return com.dalrolio.android.onboarding.ui.ActivityLogin.requireLoginForNextIntent(context, messageRes, next);
    }

    /**
     * The login screen for a sign-in of the kind given, as a presenter starts it for its result
     * (the login screen asks the same for every kind).
     */
    public com.dalrolio.android.utils.ActivityLauncher.Request createLoginIntent(
            com.dalrolio.android.model.onboarding.enums.LoginType loginType) {
        return new com.dalrolio.android.utils.ActivityLauncher.IntentRequest(
                com.dalrolio.android.onboarding.ui.ActivityLogin.class,
                new Intent());
    }

    LoginIntents() {
    }

    /** Opens the login screen with the reason to sign in that a screen gives. */
    public LoginRouter getLoginRouter() {
        return loginRouter;
    }

    public static final class LoginRouter {
        public static LoginRouter instance() {
            return INSTANCE.loginRouter;
        }

        /**
         * Where a screen that needs a signed-in user is opened: the screen itself when the user is
         * signed in, else the login screen telling why (a string resource), carrying the screen's
         * intent as "next_intent".
         */
        public Intent loginForwardIntent(Context context, int messageResId, Intent forwardIntent) {
            if (com.dalrolio.android.appdata.AppData.instance().isLoggedIn()) {
                return forwardIntent;
            }
            return intentForLogin(context, messageResId).putExtra("next_intent", forwardIntent);
        }

        public static LoginRouter getInstance() {
            return INSTANCE.loginRouter;
        }

        /** As loginForwardIntent: the next screen for a signed-in user, else the login telling why (a string resource, 0 for none). */
        public Intent buildLoginIntent(Context context, int messageResId, Intent next) {
            return loginForwardIntent(context, messageResId, next);
        }

        /**
         * The target screen itself for a signed-in user, else the login screen with its title and
         * message (string resources) that opens the target after signing in ("next_intent").
         */
        public Intent createLoginIntentWithTarget(Context context, int titleRes, int messageRes, Intent target,
                android.os.Bundle extras) {
            if (com.dalrolio.android.appdata.AppData.instance().isLoggedIn()) {
                return target;
            }
            Intent login = createLoginIntent(context, titleRes, messageRes).putExtra("next_intent", target);
            return extras == null ? login : login.putExtras(extras);
        }

        /** The login screen with its title and message (string resources), started for its result. */
        public Intent createLoginIntent(Context context, int titleRes, int messageRes) {
            return intentForLogin(context, messageRes).putExtra("login_title", titleRes);
        }

        /** The login screen, telling why the user is asked to sign in (a string resource). */
        public Intent createIntent(int messageResId) {
            return newIntent(com.dalrolio.android.appdata.AppData.instance()).putExtra("login_message", messageResId);
        }

        /** What the login screen's intent asks for (its registration type, terms consent and passwordless extras). */
        public static com.dalrolio.android.loginmodel.LoginViewModel parseViewModel(Intent intent) {
            java.io.Serializable type = intent.getSerializableExtra("registration_type");
            return new com.dalrolio.android.loginmodel.LoginViewModel(
                    type instanceof com.dalrolio.android.model.onboarding.enums.RegistrationType
                            ? (com.dalrolio.android.model.onboarding.enums.RegistrationType) type
                            : com.dalrolio.android.model.onboarding.enums.RegistrationType.DEFAULT,
                    intent.getBooleanExtra("skip_terms_consent", false),
                    intent.getBooleanExtra("is_passwordless", false));
        }
    }

    public static Intent newIntent(Context context) {
        return new Intent().setClassName(context, "com.dalrolio.android.onboarding.ui.ActivityLogin");
    }

    /** The login screen, asked for to do what the message (a string resource) names. */
    public static Intent intentForLogin(Context context, int messageRes) {
        return newIntent(context).putExtra("login_message", messageRes);
    }

    /** What a screen opens the login with: where it came from, a passwordless login, the kind of registration. */
    public static final class Params {
        public final String source;
        public final boolean isPasswordless;
        public final com.dalrolio.android.model.onboarding.enums.RegistrationType registrationType;

        public Params(String source, boolean isPasswordless,
                com.dalrolio.android.model.onboarding.enums.RegistrationType registrationType) {
            this.source = source;
            this.isPasswordless = isPasswordless;
            this.registrationType = registrationType;
        }
    }

    /** The login screen opened with [params]. */
    public Intent createIntent(Context context, Params params) {
        return newIntent(context).putExtra("source", params.source)
                .putExtra("is_passwordless", params.isPasswordless)
                .putExtra("registration_type", params.registrationType);
    }
}
