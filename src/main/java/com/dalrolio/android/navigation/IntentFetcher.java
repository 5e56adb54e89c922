package com.dalrolio.android.navigation;

/**
 * The app's navigator: hands out the intent factories of each area of the app.
 */
public class IntentFetcher {
    private final OnboardingIntents onboardingIntents = new OnboardingIntents();
    private final UiIntents uiIntents = new UiIntents();

    private final LoginIntents loginIntents = new LoginIntents();
    private final ConsumerIntents consumerIntents = new ConsumerIntents();
    private final com.dalrolio.android.bizpage.BizPageIntentBuilder bizPageIntents =
            new com.dalrolio.android.bizpage.BizPageIntentBuilder();

    public ConsumerIntents consumerIntents() {
        return consumerIntents;
    }

    public LoginIntents getLoginIntents() {
        return loginIntents;
    }

    public OnboardingIntents getOnboardingIntents() {
        return onboardingIntents;
    }

    public UiIntents getUiIntents() {
        return uiIntents;
    }

    public com.dalrolio.android.bizpage.BizPageIntentBuilder getBizPageIntents() {
        return bizPageIntents;
    }

    private final MessagingIntents messagingIntents = new MessagingIntents();

    /** The intents of messaging's screens (the photos of a message). */
    public MessagingIntents getMessagingIntents() {
        return messagingIntents;
    }

    /** The way to the app's home. */
    public com.dalrolio.android.home.HomeRouter getHomeIntents() {
        return com.dalrolio.android.home.HomeRouter.instance();
    }

    /** The intents of the app's main screens: the home, the single activity. */
    public com.dalrolio.android.home.HomeRouter mainIntents() {
        return com.dalrolio.android.home.HomeRouter.instance();
    }

    /** The intents of the search screens. */
    public com.dalrolio.android.ui.activities.search.SearchIntents searchIntents() {
        return com.dalrolio.android.ui.activities.search.SearchIntents.instance();
    }
}
