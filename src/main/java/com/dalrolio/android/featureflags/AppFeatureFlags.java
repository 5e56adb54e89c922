package com.dalrolio.android.featureflags;

/**
 * The build's switches between the app's navigation forms. This build has the launcher's home
 * (not the Lightspeed home nor the new navigation), and a link opens its screen on its own rather
 * than inside the home screen.
 */
public final class AppFeatureFlags {

    /** A link's screen opens inside the home screen (on its tab) rather than on its own. */
    public static final boolean inAppDeeplinks = false;

    /** The home screen is the Lightspeed one, with its bottom bar. */
    public static final boolean isUsingLightSpeed = false;

    /** The new navigation: tabs show their pages in the home's own toolbar and search links open in the order tab. */
    public static final boolean isNewNavigationEnabled = false;

    private AppFeatureFlags() {
    }
}
