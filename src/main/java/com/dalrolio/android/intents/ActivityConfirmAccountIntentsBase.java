package com.dalrolio.android.intents;

/**
 * Intents into the account confirmation that a new account is asked for.
 */
public abstract class ActivityConfirmAccountIntentsBase {

    /** Where the sign-up started, as the intents' "source" extra names it. */
    public enum Source {
        ONBOARDING,
        LOGIN,
        WRITE_REVIEW,
        DEEPLINK;

        /** The source the extra names (any case), or null for none or an unknown one. */
        public static Source fromString(String name) {
            if (name == null) {
                return null;
            }
            for (Source source : values()) {
                if (source.name().equalsIgnoreCase(name)) {
                    return source;
                }
            }
            return null;
        }
    }
}
